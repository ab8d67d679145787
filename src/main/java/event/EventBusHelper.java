package event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one event bus. post delivers on the main thread to every registered listener: at once
 * when called there, otherwise through the main looper.
 */
public class EventBusHelper {

    private static final EventBusHelper instance = new EventBusHelper();

    private final List<EventListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBusHelper getInstance() {
        return instance;
    }

    public synchronized void register(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void post(int what, int arg1, int arg2, Object obj) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(what, arg1, arg2, obj);
        } else {
            mainHandler.post(() -> dispatch(what, arg1, arg2, obj));
        }
    }

    private void dispatch(int what, int arg1, int arg2, Object obj) {
        List<EventListener> targets;
        synchronized (this) {
            // A copy, so a listener may unregister (or register) while the event is delivered.
            targets = new ArrayList<>(listeners);
        }
        for (EventListener listener : targets) {
            listener.onEvent(what, arg1, arg2, obj);
        }
    }
}
