/*
 * On any touch-exploration change, on or off, refreshes the delegate's field k with the full list
 * of enabled services, -1 asking for every feedback type. Unlike AccessibilityStateListener, it
 * never clears the list.
 */
package talvavik;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public TouchExplorationListener(AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat) {
        this.delegate = androidComposeViewAccessibilityDelegateCompat;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        this.delegate.k = this.delegate.g.getEnabledAccessibilityServiceList(-1);
    }
}
