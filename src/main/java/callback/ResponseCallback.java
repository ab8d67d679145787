package callback;

/**
 * Answer of a server request: body is the reply's data as JSON text ("" when there is none),
 * code and msg come from the reply (code -1 and the error text when the request failed).
 * Called on the main thread.
 */
public abstract class ResponseCallback {

    public abstract boolean onResponse(String body, int code, String msg, int extra, boolean cached);
}
