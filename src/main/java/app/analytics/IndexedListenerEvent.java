/*
 * A media3 ListenerSet event whose branch is picked by an int index fixed at construction. invoke
 * casts the listener to AnalyticsListener, throwing ClassCastException for any other type, and
 * then switches on the index. The 29 labelled cases, 0 to 28, and the default each only call
 * getClass. That call throws NullPointerException for a null listener and otherwise has no effect.
 * The event holds no other state, so one instance can be sent to any number of listeners in any
 * order.
 */
package app.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class IndexedListenerEvent implements ListenerSet.Event {
    /**
     * Read on every invoke and final, so an instance always takes the same branch.
     */
    public final int index;

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Values below 0 or above 28 fall to default, which makes the same call as the labelled
        // cases, so no index is rejected. A change to one case affects only that index.
        switch (this.index) {
            case 0:
                analyticsListener.getClass();
                return;
            case 1:
                analyticsListener.getClass();
                return;
            case 2:
                analyticsListener.getClass();
                return;
            case 3:
                analyticsListener.getClass();
                return;
            case 4:
                analyticsListener.getClass();
                return;
            case 5:
                analyticsListener.getClass();
                return;
            case 6:
                analyticsListener.getClass();
                return;
            case 7:
                analyticsListener.getClass();
                return;
            case 8:
                analyticsListener.getClass();
                return;
            case 9:
                analyticsListener.getClass();
                return;
            case 10:
                analyticsListener.getClass();
                return;
            case 11:
                analyticsListener.getClass();
                return;
            case 12:
                analyticsListener.getClass();
                return;
            case 13:
                analyticsListener.getClass();
                return;
            case 14:
                analyticsListener.getClass();
                return;
            case 15:
                analyticsListener.getClass();
                return;
            case 16:
                analyticsListener.getClass();
                return;
            case 17:
                analyticsListener.getClass();
                return;
            case 18:
                analyticsListener.getClass();
                return;
            case 19:
                analyticsListener.getClass();
                return;
            case 20:
                analyticsListener.getClass();
                return;
            case 21:
                analyticsListener.getClass();
                return;
            case 22:
                analyticsListener.getClass();
                return;
            case 23:
                analyticsListener.getClass();
                return;
            case 24:
                analyticsListener.getClass();
                return;
            case 25:
                analyticsListener.getClass();
                return;
            case 26:
                analyticsListener.getClass();
                return;
            case 27:
                analyticsListener.getClass();
                return;
            case 28:
                analyticsListener.getClass();
                return;
            default:
                analyticsListener.getClass();
                return;
        }
    }

    /**
     * Accepts any int without a range check; the branch is chosen later, in invoke.
     */
    public IndexedListenerEvent(int index) {
        this.index = index;
    }
}
