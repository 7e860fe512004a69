/*
 * A Java Function that chooses one of nine JSON-related mappings by the kind given at
 * construction, so one class can stand in for several distinct functions. apply casts its input to
 * the type the selected helper expects (JsonObject, JsonArray or String) and returns that helper's
 * result. andThen and compose delegate to the backported default implementations in Function$_CC.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;

public final class IndexedJsonFunction implements Function {
    // Selects which mapping apply() performs.
    public final int kind;

    @Override
    public Function andThen(Function function) {
        int kind = this.kind;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // Kinds 0 to 7 are matched explicitly. Every other value, including negatives, reaches the
        // suggestion extractor in the default branch. An input of the wrong type fails with
        // ClassCastException before the helper runs.
        switch (kind) {
            case 0:
                return 
                    YoutubeStreamInfoItemLockupExtractor.i((JsonObject) object);
            case 1:
                return 
                    YoutubeStreamInfoItemLockupExtractor.g((JsonObject) object);
            case 2:
                return 
                    YoutubeStreamInfoItemLockupExtractor.c((String) object);
            case 3:
                return 
                    YoutubeStreamInfoItemLockupExtractor.a((JsonObject) object);
            case 4:
                return 
                    YoutubeParsingHelper.hasArtistOrVerifiedIconBadgeAttachment(
                        (JsonArray) object);
            case 5:
                return 
                    YoutubeStreamInfoItemLockupExtractor.h((JsonObject) object);
            case 6:
                return 
                    YoutubeSubscriptionExtractor.b((String) object);
            case 7:
                // Class.cast passes null through and throws ClassCastException for anything that
                // is not a JsonArray, so this branch only narrows the type.
                return (JsonArray) JsonArray.class.cast(object);
            default:
                return 
                    YoutubeSuggestionExtractor.a((JsonArray) object);
        }
    }

    public Function compose(Function function) {
        int kind = this.kind;
        return Function$_CC.$default$compose(this, function);
    }

    public IndexedJsonFunction(int kind) {
        this.kind = kind;
    }
}
