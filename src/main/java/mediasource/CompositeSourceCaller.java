/*
 * Forwards a child source's timeline update to its CompositeMediaSource, tagged with the context
 * object fixed at construction.
 */
package mediasource;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class CompositeSourceCaller implements MediaSource.MediaSourceCaller {
    public final CompositeMediaSource compositeSource;
    /**
     * Opaque key passed unchanged to w on every callback.
     */
    public final Object context;

    public CompositeSourceCaller(CompositeMediaSource compositeSource, Object context) {
        this.compositeSource = compositeSource;
        this.context = context;
    }

    @Override
    public final void a(BaseMediaSource source, Timeline timeline) {
        this.compositeSource.w(this.context, source, timeline);
    }
}
