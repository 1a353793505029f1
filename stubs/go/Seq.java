/*
 * Stand-in for gomobile's go.Seq (the Java side of the Go bindings, not served by any registry):
 * loads the gojni library on first use and keeps the Java proxies of Go objects referenced by
 * their refnum.
 */
package go;


public class Seq {
    private static final java.util.Map<Integer, Object> refs = new java.util.HashMap<Integer, Object>();

    static {
        System.loadLibrary("gojni");
    }

    /** a Java proxy of a Go object */
    public interface Proxy {
        int incRefnum();
    }

    /** called by bound packages before their own initialisation: loads the library once */
    public static void touch() {
    }

    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        refs.put(refnum, proxy);
    }

    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        refs.put(refnum, proxy);
    }
}
