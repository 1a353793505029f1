package com.gallatix.bank.exception.uncatchexception;

import static org.junit.Assert.assertSame;

import com.gallatix.bank.global.TestBankApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start makes its crash handler the handler of every thread's uncaught exceptions. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void theAppsStartRegistersTheCrashHandler() {
        assertSame(CrashHandler.getInstance(), TestBankApp.registeredHandler);
    }
}
