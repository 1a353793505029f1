package com.gallatix.bank.global;

/**
 * The application Robolectric starts for every test (it takes "Test" + the manifest's
 * application class when one exists): BankApp as it is, except that the crash handler BankApp
 * registers for the whole process is set aside and the handler before it put back. The crash
 * handler ends the process (System.exit), and all test classes share one JVM, so a stray
 * exception on a background thread of one test would end the whole run. registeredHandler keeps
 * what BankApp registered.
 */
public class TestBankApp extends BankApp {

    public static Thread.UncaughtExceptionHandler registeredHandler;

    @Override
    public void onCreate() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        registeredHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(before);
    }
}
