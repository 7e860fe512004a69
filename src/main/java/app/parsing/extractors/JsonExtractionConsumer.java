/*
 * Routes each element of an iteration to one of five extractor helpers, chosen by mode, together
 * with two values captured at construction. The required types of extractor and extractorContext
 * change with mode. Mode 0 needs a StreamInfoItemsCollector and an ArrayList, mode 1 a
 * SoundcloudStreamExtractor and a List, mode 2 a YoutubeChannelExtractor and an ArrayList, mode 3
 * a String and a MultiInfoItemsCollector, and other modes a StreamInfoItemsCollector and a
 * TimeAgoParser. Mode 2 expects String elements, and all other modes expect JsonObject elements.
 */
package app.parsing.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

import org.schabi.newpipe.extractor.MultiInfoItemsCollector;
import org.schabi.newpipe.extractor.services.soundcloud.extractors.SoundcloudPlaylistExtractor;
import org.schabi.newpipe.extractor.services.soundcloud.extractors.SoundcloudStreamExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeChannelExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeMusicSearchExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubePlaylistExtractor;

public final class JsonExtractionConsumer implements java.util.function.Consumer {

    public final Object extractor;
    public final Object extractorContext;
    // Selects which extractor handles each item.
    public final int mode;

    /**
     * Mode comes first in this constructor. Callers must pair it with objects of the types its
     * case casts to, or accept throws ClassCastException.
     */
    public JsonExtractionConsumer(int i, Object extractor, Object extractorContext) {
        this.mode = i;
        this.extractor = extractor;
        this.extractorContext = extractorContext;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        switch (i) {
            case 0:
                SoundcloudPlaylistExtractor.a((org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector) this.extractor, (java.util.ArrayList) this.extractorContext, (com.grack.nanojson.JsonObject) obj);
                break;
            case 1:
                SoundcloudStreamExtractor.a((org.schabi.newpipe.extractor.services.soundcloud.extractors.SoundcloudStreamExtractor) this.extractor, (java.util.List) this.extractorContext, (com.grack.nanojson.JsonObject) obj);
                break;
            case 2:
                YoutubeChannelExtractor.d((org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeChannelExtractor) this.extractor, (java.util.ArrayList) this.extractorContext, (String) obj);
                break;
            // Here the captured extractor is a String rather than an extractor object, and the
            // collector sits in extractorContext.
            case 3:
                YoutubeMusicSearchExtractor.f((String) this.extractor, (MultiInfoItemsCollector) this.extractorContext, (JsonObject) obj);
                break;
            // Any mode other than 0 to 3, including negative values, reaches the YouTube playlist
            // case.
            default:
                YoutubePlaylistExtractor.d((org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector) this.extractor, (org.schabi.newpipe.extractor.localization.TimeAgoParser) this.extractorContext, (com.grack.nanojson.JsonObject) obj);
                break;
        }
    }

    public Consumer andThen(Consumer consumer) {
        int i = this.mode;
        // Runs this consumer and then the given one for each value, through the desugared default.
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
