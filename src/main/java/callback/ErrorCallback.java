package callback;

/**
 * Failure step of an ad fallback chain: onFail hands the message on to the next step, if any.
 * Callers override onFail to try their next ad.
 */
public class ErrorCallback {

    private final ErrorCallback next;

    public ErrorCallback(ErrorCallback next) {
        this.next = next;
    }

    public void onFail(String msg) {
        if (next != null) {
            next.onFail(msg);
        }
    }
}
