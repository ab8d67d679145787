package viewutil;

import android.view.View;
import android.view.ViewParent;

public class ViewFinder {

    /**
     * Looks for the id in start's subtree, then in the subtree of each parent, going up at most
     * depth levels. Returns null when none of them holds it.
     */
    public static View findView(View start, int id, int depth) {
        View view = start;
        for (int i = 0; i <= depth && view != null; i++) {
            View found = view.findViewById(id);
            if (found != null) {
                return found;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
