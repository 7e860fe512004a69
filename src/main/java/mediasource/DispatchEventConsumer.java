/*
 * Replays one load event to each MediaSourceEventListener handed to accept, passing the stored
 * load info and media data. eventType 0 calls C, and any other value calls w.
 */
package mediasource;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class DispatchEventConsumer implements Consumer {
    /**
     * Only 0 is handled separately; every other value takes the default branch.
     */
    public final int eventType;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public DispatchEventConsumer(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo2, MediaLoadData mediaLoadData2, int i) {
        this.eventType = i;
        this.dispatcher = eventDispatcher;
        this.loadEventInfo = loadEventInfo2;
        this.mediaLoadData = mediaLoadData2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.eventType) {
            case 0:
                MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                ((MediaSourceEventListener) obj).C(eventDispatcher.a, eventDispatcher.b, this.loadEventInfo, this.mediaLoadData);
                return;
            default:
                MediaSourceEventListener.EventDispatcher eventDispatcher2 = this.dispatcher;
                ((MediaSourceEventListener) obj).w(eventDispatcher2.a, eventDispatcher2.b, this.loadEventInfo, this.mediaLoadData);
                return;
        }
    }
}
