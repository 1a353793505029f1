/*
 * Stand-in for the app's backend server: a failure answer, sent as responsehead respCode/respMsg
 * with an empty responsebody.
 */
package standin.server;

public class ServerError extends Exception {
    public final String code;

    public ServerError(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
