/*
 * Stand-in for the app's backend server: one answer to one functionName. It reads the request
 * (call.body, call.head) and the server's state (call.state) and returns the responsebody, or
 * throws ServerError for a failure answer (responsehead respCode/respMsg).
 */
package standin.server;

import com.google.gson.JsonObject;

public interface ServerFunction {

    JsonObject answer(Call call) throws ServerError;
}
