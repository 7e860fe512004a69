/*
 * Maps media objects according to a numeric kind. Kind 20 gives an extractor's simple class name.
 * Kind 21 builds an immutable list from a media period's track groups. Any other kind returns
 * field c of a TrackGroup.
 */
package app.media.convert;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.Extractor;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class MediaMapper implements Function, Deferred.DeferredHandler {
    public final int kind;

    public MediaMapper(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 20:
                return ((Extractor) obj).d().getClass().getSimpleName();
            case 21:
                // The nested mapper uses kind 22, which reaches the default branch, so each
                // element of q().b is read as a TrackGroup before ImmutableList.m copies the
                // results.
                return ImmutableList.m(Lists.b(((MediaPeriod) obj).q().b, new MediaMapper(22)));
            default:
                TrackGroup trackGroup = (TrackGroup) obj;
                TrackGroupArray trackGroupArray = TrackGroupArray.d;
                return trackGroup.c;
        }
    }

    @Override
    public void handle(Provider provider) {
        // The provided instance never has the expected type here.
        provider.get().getClass();
        throw new ClassCastException();
    }
}
