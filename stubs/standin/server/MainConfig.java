/*
 * Stand-in for the app's backend server, main page: the service contacts it hands out, read
 * from system properties (standin.customerPhone, standin.customerMail) when set.
 */
package standin.server;

public class MainConfig {

    private static final MainConfig INSTANCE = new MainConfig();

    public final String customerPhone = System.getProperty("standin.customerPhone", "400-000-0000");
    public final String customerMail = System.getProperty("standin.customerMail", "service@localhost");

    public static MainConfig get() {
        return INSTANCE;
    }
}
