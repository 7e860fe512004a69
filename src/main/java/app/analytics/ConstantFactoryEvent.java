/*
 * Wraps one fixed value so it serves both as a Firebase ComponentFactory, whose c returns that
 * value for any container, and as a media3 ListenerSet event.
 */
package app.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ConstantFactoryEvent implements ListenerSet.Event, ComponentFactory {
    public final Object value;

    public ConstantFactoryEvent(Object value) {
        this.value = value;
    }

    @Override
    public Object c(ComponentContainer componentContainer) {
        return this.value;
    }

    public ConstantFactoryEvent(AnalyticsListener.EventTime eventTime, Object value, long time) {
        this.value = value;
    }

    /**
     * Only casts and calls getClass, so a null or non-AnalyticsListener argument throws and
     * nothing else happens.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
