package mediasource;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Holds one load event and replays it through onLoadStarted to each listener it is given.
 */
public final class LoadEventConsumer implements Consumer {
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int mediaTrackType;

    public LoadEventConsumer(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo2, MediaLoadData mediaLoadData2, int i) {
        this.dispatcher = eventDispatcher;
        this.loadEventInfo = loadEventInfo2;
        this.mediaLoadData = mediaLoadData2;
        this.mediaTrackType = i;
    }

    @Override
    public final void accept(Object obj) {
        // windowIndex and mediaPeriodId are read from the dispatcher on each accept rather than
        // captured at construction.
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        ((MediaSourceEventListener) obj).onLoadStarted(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData, this.mediaTrackType);
    }
}
