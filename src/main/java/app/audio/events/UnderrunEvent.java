/*
 * Runnable carrying three underrun figures, captured at construction, to the EventDispatcher's
 * listener when run.
 */
package app.audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class UnderrunEvent implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;

    public UnderrunEvent(AudioRendererEventListener.EventDispatcher eventDispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.dispatcher = eventDispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioRendererEventListener audioRendererEventListener = this.dispatcher.b;
        String str = Util.a;
        // The argument order differs from the constructor's: the two longs come first and the int
        // buffer size last, as v takes them; swapping the two longs would still compile and
        // silently mix up the durations.
        audioRendererEventListener.v(this.bufferSizeMs, this.elapsedSinceLastFeedMs, this.bufferSize);
    }
}
