/*
 * Runnable that hands a long position, captured at construction, to the EventDispatcher's listener
 * through its o method, so later position changes are not reflected in an instance already made.
 */
package app.audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class PositionEvent implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final long position;

    public PositionEvent(AudioRendererEventListener.EventDispatcher eventDispatcher, long position) {
        this.dispatcher = eventDispatcher;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioRendererEventListener audioRendererEventListener = this.dispatcher.b;
        String str = Util.a;
        audioRendererEventListener.o(this.position);
    }
}
