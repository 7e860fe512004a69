/*
 * Implements the receive-content behavior by handing back the same ContentInfoCompat it is given,
 * so the whole payload goes back to the caller.
 */
package app.menu;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ContentReceiveBehavior implements OnReceiveContentViewBehavior {
    @Override // OnReceiveContentViewBehavior
    public final ContentInfoCompat a(ContentInfoCompat contentInfo) {
        WeakHashMap weakHashMap = ViewCompat.a_3;
        return contentInfo;
    }
}
