/*
 * Stand-in for the app's backend server: one set of functions per area of the app, in a class
 * named standin.server.<Area>Functions (see BankServer.AREAS), which BankServer finds by name.
 */
package standin.server;

import java.util.Map;

public interface ServerFunctions {

    /** Puts this area's answers into the table, keyed by the functionName the app sends. */
    void addTo(Map<String, ServerFunction> functions);
}
