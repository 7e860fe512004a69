/*
 * Supplies fallback values for StreamInfoItemExtractor queries: each static method ignores its
 * extractor argument and returns a fixed answer of unknown availability, null text, an empty list,
 * or not live.
 */
package app.extractor.defaults;

import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.stream.ContentAvailability;
import org.schabi.newpipe.extractor.stream.StreamInfoItemExtractor;

public abstract class StreamItemDefaults {
    public static ContentAvailability getDefaultAvailability(StreamInfoItemExtractor extractor) {
        return ContentAvailability.UNKNOWN;
    }

    public static String getDefaultText(StreamInfoItemExtractor extractor) {
        return null;
    }

    /**
     * Collections.EMPTY_LIST is a shared immutable list, so callers cannot add to the returned
     * value.
     */
    public static List getDefaultItems(StreamInfoItemExtractor extractor) {
        return Collections.EMPTY_LIST;
    }

    public static boolean isLiveStream(StreamInfoItemExtractor extractor) {
        return false;
    }
}
