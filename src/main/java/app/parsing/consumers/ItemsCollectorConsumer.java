/*
 * Feeds each JSON object it receives into one shared MultiInfoItemsCollector. In mode 0, the
 * object goes to a SoundCloud parsing helper, and in any other mode, it goes to the media.ccc
 * channel tab extractor. It suits forEach-style iteration over JSON items, and andThen chains
 * another consumer after it.
 */
package app.parsing.consumers;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

import org.schabi.newpipe.extractor.MultiInfoItemsCollector;
import org.schabi.newpipe.extractor.services.media_ccc.extractors.MediaCCCChannelTabExtractor;
import org.schabi.newpipe.extractor.services.soundcloud.SoundcloudParsingHelper;

public final class ItemsCollectorConsumer implements java.util.function.Consumer {

    public final org.schabi.newpipe.extractor.MultiInfoItemsCollector multiInfoItemsCollector;
    // Selects which parser receives each item.
    public final int mode;

    public ItemsCollectorConsumer(MultiInfoItemsCollector multiInfoItemsCollector, int i) {
        this.mode = i;
        this.multiInfoItemsCollector = multiInfoItemsCollector;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        // Every element must be a nanojson JsonObject; anything else fails with ClassCastException
        // at the cast.
        switch (i) {
            case 0:
                SoundcloudParsingHelper.b(this.multiInfoItemsCollector, (com.grack.nanojson.JsonObject) obj);
                break;
            default:
                MediaCCCChannelTabExtractor.a(this.multiInfoItemsCollector, (com.grack.nanojson.JsonObject) obj);
                break;
        }
    }

    public Consumer andThen(Consumer consumer) {
        int i = this.mode;
        // Uses the desugared default andThen, which runs this consumer and then the given one for
        // each value.
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
