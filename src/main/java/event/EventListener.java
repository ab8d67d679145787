package event;

/**
 * Receives every event posted on EventBusHelper; listeners check the code they care about.
 */
public interface EventListener {
    void onEvent(int what, int arg1, int arg2, Object obj);
}
