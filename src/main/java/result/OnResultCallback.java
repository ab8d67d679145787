package result;

import java.util.ArrayList;

/**
 * Result of a picture pick: the chosen items, or a cancel. Called on the main thread.
 */
public interface OnResultCallback<T> {

    void onResult(ArrayList<T> result);

    void onCancel();
}
