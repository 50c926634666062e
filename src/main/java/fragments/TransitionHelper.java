/*
 * Sets a rect to a view's on-screen bounds: a view at (10, 20) sized 100 by 50 gives (10, 20, 110,
 * 70).
 */
package fragments;

import android.graphics.Rect;
import android.view.View;

public class TransitionHelper {
    public static void applyEpicenter(View view, Rect epicenter) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        epicenter.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
