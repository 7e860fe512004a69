/*
 * Bundles a media3 ListenerSet event, chosen by an integer index, with three static helpers that
 * do not touch that index. invoke casts the listener to AnalyticsListener and then, in every
 * branch including default, only calls getClass. A null listener therefore throws
 * NullPointerException, and a listener of the wrong type throws ClassCastException. The
 * iteration-finished hook a only performs the cast and ignores the FlagSet.
 */
package app.analytics;

import android.media.MediaDrmResetException;
import android.media.metrics.LogSessionId;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import j$.nio.channels.DesugarChannels;

import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class IndexedIterationEvent implements ListenerSet.Event, ListenerSet.IterationFinishedEvent {
    public final int index;

    /**
     * LogSessionId is a platform class that is missing on older Android releases, so this method
     * must only be reached after a version check.
     */
    public static LogSessionId noneLogSessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    /**
     * The stream's own channel is passed through DesugarChannels so callers get a java.nio
     * FileChannel they can use with the desugared library. Closing the stream also closes this
     * channel.
     */
    public static FileChannel openFileChannel(FileOutputStream fileOutputStream) {
        return DesugarChannels.convertMaybeLegacyFileChannelFromLibrary(fileOutputStream.getChannel());
    }

    @Override
    public final void a(Object obj, FlagSet flagSet) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
    }

    /**
     * Returns false for null, as instanceof does.
     */
    public static boolean isMediaDrmResetException(Object obj) {
        return obj instanceof MediaDrmResetException;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Index 6 has no label and lands in default, as do values outside 0 to 14. Every path
        // makes the same getClass call.
        switch (this.index) {
            case 0:
                analyticsListener.getClass();
                return;
            case 1:
                analyticsListener.getClass();
                return;
            case 2:
                analyticsListener.getClass();
                return;
            case 3:
                analyticsListener.getClass();
                return;
            case 4:
                analyticsListener.getClass();
                return;
            case 5:
                analyticsListener.getClass();
                return;
            case 7:
                analyticsListener.getClass();
                return;
            case 8:
                analyticsListener.getClass();
                return;
            case 9:
                analyticsListener.getClass();
                return;
            case 10:
                analyticsListener.getClass();
                return;
            case 11:
                analyticsListener.getClass();
                return;
            case 12:
                analyticsListener.getClass();
                return;
            case 13:
                analyticsListener.getClass();
                return;
            case 14:
                analyticsListener.getClass();
                return;
            default:
                analyticsListener.getClass();
                return;
        }
    }

    public IndexedIterationEvent(int index) {
        this.index = index;
    }
}
