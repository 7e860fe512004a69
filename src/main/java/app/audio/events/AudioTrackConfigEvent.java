/*
 * Defers the delivery of an AudioSink.AudioTrackConfig to the AudioRendererEventListener held by
 * an EventDispatcher until the Runnable runs. All fields are final and set once in the
 * constructor, so the listener gets the config captured at construction, whatever has changed
 * since. The kind chooses between two listener callbacks.
 */
package app.audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioTrackConfigEvent implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioTrackConfigEvent(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink.AudioTrackConfig audioTrackConfig, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.config = audioTrackConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        AudioSink.AudioTrackConfig audioTrackConfig = this.config;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Kind 0 routes to e and every other kind to d. The config reference is passed on as is,
        // so the listener and the constructor's caller share the same object.
        switch (kind) {
            case 0: {
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                String str = Util.a;
                audioRendererEventListener.e(audioTrackConfig);
                return;
            }
            default: {
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                String str = Util.a;
                audioRendererEventListener.d(audioTrackConfig);
                return;
            }
        }
    }
}
