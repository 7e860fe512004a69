/*
 * Holds an exception and, when run, hands it to the AudioRendererEventListener kept by an
 * AudioRendererEventListener.EventDispatcher. The int kind picks which of two listener callbacks
 * gets it, so one class serves two error events, and all three fields are fixed at construction.
 */
package app.audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorEvent implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;

    public AudioErrorEvent(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception error, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Exception error = this.error;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Kind 0 calls the listener's A; every other value, negatives included, falls to f, so
        // callers must pass exactly 0 to reach the first.
        switch (kind) {
            case 0: {
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                String str = Util.a;
                audioRendererEventListener.A(error);
                return;
            }
            default: {
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                String str = Util.a;
                audioRendererEventListener.f(error);
                return;
            }
        }
    }
}
