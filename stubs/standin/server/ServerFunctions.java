/*
 * Stand-in for the app's backend server: one set of functions per part. A part adds its class
 * named standin.server.<Part>Functions (see BankServer.PARTS); BankServer finds it by name, so
 * parts never edit each other's files.
 */
package standin.server;

import java.util.Map;

public interface ServerFunctions {

    /** Puts this part's answers into the table, keyed by the functionName the app sends. */
    void addTo(Map<String, ServerFunction> functions);
}
