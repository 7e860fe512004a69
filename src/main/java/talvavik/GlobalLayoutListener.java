/*
 * Forwards each global layout pass of the view tree to the held compose view by calling its Q
 * method. ScrollChangedListener makes the same call on scroll changes.
 */
package talvavik;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AndroidComposeView view;

    public GlobalLayoutListener(AndroidComposeView androidComposeView) {
        this.view = androidComposeView;
    }

    @Override
    public final void onGlobalLayout() {
        Class cls = AndroidComposeView.a1;
        this.view.Q();
    }
}
