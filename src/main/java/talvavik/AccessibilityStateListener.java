/*
 * Keeps the delegate's field k in step with the accessibility state. When it is enabled, k gets
 * the system's list of enabled services. When it is disabled, k gets an empty list, so readers of
 * k see no services while accessibility is off.
 */
package talvavik;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityManager;

import androidx.collection.MutableIntList;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public AccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat) {
        this.delegate = androidComposeViewAccessibilityDelegateCompat;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        List<AccessibilityServiceInfo> enabledServices;
        if (enabled) {
            // -1 sets every feedback-type bit, so services of any feedback type are returned.
            enabledServices = this.delegate.g.getEnabledAccessibilityServiceList(-1);
        } else {
            MutableIntList intList = AndroidComposeViewAccessibilityDelegateCompat.Q;
            enabledServices = CollectionsKt.emptyList();
        }
        this.delegate.k = enabledServices;
    }
}
