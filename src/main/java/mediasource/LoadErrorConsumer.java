package mediasource;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

/**
 * Delivers one load error to a listener through onLoadError; the IOException and wasCanceled
 * flag are passed on unchanged.
 */
public final class LoadErrorConsumer implements Consumer {
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final IOException error;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final boolean wasCanceled;

    public LoadErrorConsumer(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo2, MediaLoadData mediaLoadData2, IOException error, boolean wasCanceled) {
        this.dispatcher = eventDispatcher;
        this.loadEventInfo = loadEventInfo2;
        this.mediaLoadData = mediaLoadData2;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void accept(Object obj) {
        // windowIndex and mediaPeriodId come from the dispatcher at accept time, not at
        // construction.
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        ((MediaSourceEventListener) obj).onLoadError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
    }
}
