/*
 * Runnable that reports a boolean, fixed in the constructor, to the EventDispatcher's listener
 * through its c method, so each new value needs a new instance.
 */
package app.audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class SkipSilenceEvent implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final boolean enabled;

    public SkipSilenceEvent(AudioRendererEventListener.EventDispatcher eventDispatcher, boolean enabled) {
        this.dispatcher = eventDispatcher;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioRendererEventListener audioRendererEventListener = this.dispatcher.b;
        String str = Util.a;
        audioRendererEventListener.c(this.enabled);
    }
}
