/*
 * Adds one sample, a count and a millisecond duration, to two running per-key totals kept in
 * HashMaps on a MediaMetricsListener. The key is the String that the listener's c.d returns for
 * the event time's b and its media period id.
 */
package app.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.HashMap;

public final class MetricsUpdateEvent implements ListenerSet.Event {
    public final int count;
    public final AnalyticsListener.EventTime eventTime;
    public final long durationMs;

    public MetricsUpdateEvent(AnalyticsListener.EventTime eventTime, int count, long durationMs, long extraValue) {
        this.eventTime = eventTime;
        this.count = count;
        this.durationMs = durationMs;
    }

    @Override
    public final void invoke(Object obj) {
        // Throws ClassCastException for any listener that is not a MediaMetricsListener.
        MediaMetricsListener mediaMetricsListener = (MediaMetricsListener) ((AnalyticsListener) obj);
        HashMap<String, Long> countsBySession = mediaMetricsListener.h;
        HashMap<String, Long> durationsBySession = mediaMetricsListener.i;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        MediaSource.MediaPeriodId mediaPeriodId = eventTime.d;
        // Events without a media period id leave both maps untouched.
        if (mediaPeriodId != null) {
            String sessionId = mediaMetricsListener.c.d(eventTime.b, mediaPeriodId);
            Long previousDuration = (Long) durationsBySession.get(sessionId);
            Long previousCount = (Long) countsBySession.get(sessionId);
            // A missing key starts at 0. For example, a first durationMs of 1500 stores 1500, and
            // a later 500 makes it 2000. The count is widened to long before it is added.
            durationsBySession.put(sessionId, Long.valueOf((previousDuration == null ? 0 : previousDuration.longValue()) + this.durationMs));
            countsBySession.put(sessionId, Long.valueOf((previousCount == null ? 0 : previousCount.longValue()) + ((long) this.count)));
        }
    }
}
