/*
 * Puts off one static call on a fixed string until get runs, with kind choosing the target: 0
 * NewPipe, 1 Localization, 2 TimeAgoParser, 3 SubtitlesStream, 4 jsoup StringUtil, and any other
 * value MediaCCCStreamExtractor. Nothing is cached, so each get repeats the call and returns its
 * result, or throws what it throws.
 */
package app.extractor.functional;

import java.util.function.Supplier;

import org.jsoup.internal.StringUtil;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.media_ccc.extractors.MediaCCCStreamExtractor;
import org.schabi.newpipe.extractor.stream.SubtitlesStream;

public final class ServiceStringSupplier implements Supplier {
    public final int kind;
    public final String value;

    public ServiceStringSupplier(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Any kind outside 0 to 4 falls to the MediaCCCStreamExtractor call.
        switch (this.kind) {
            case 0:
                return NewPipe.a(this.value);
            case 1:
                return Localization.a(this.value);
            case 2:
                return TimeAgoParser.a(this.value);
            case 3:
                return SubtitlesStream.a(this.value);
            case 4:
                return StringUtil.b(this.value);
            default:
                return MediaCCCStreamExtractor.a(this.value);
        }
    }
}
