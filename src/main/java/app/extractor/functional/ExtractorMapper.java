/*
 * Turns one input object into a derived value, and the integer kind fixed at construction chooses
 * the conversion, so one class can serve wherever many different one-argument Functions are
 * needed. apply casts the input to the type its kind expects and makes a single getter, static
 * helper or constructor call, returning that call's result unchanged. Kinds 0 through 28 each have
 * a branch, and any other value reads a JsonObject through PeertubeStreamExtractor. andThen and
 * compose send every kind to the same j$ Function default helpers, so chaining does not depend on
 * kind. The only state is the final kind field.
 */
package app.extractor.functional;

import com.grack.nanojson.JsonObject;

import j$.time.temporal.ChronoUnit;
import j$.util.DesugarCollections;
import j$.util.function.Function$_CC;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.TokenQueue;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;
import org.mozilla.javascript.typedarrays.NativeDataView;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampChannelExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampCommentsExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampExtractorHelper;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampPlaylistExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampRelatedPlaylistInfoItemExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampSearchExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampStreamExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampSuggestionExtractor;
import org.schabi.newpipe.extractor.services.peertube.extractors.PeertubeStreamExtractor;

/**
 * An input whose type does not match its kind fails with ClassCastException at the cast in apply,
 * before any helper runs. A null input gets through the cast and reaches the called method or
 * getter.
 */
public final class ExtractorMapper implements Function {
    /**
     * Chooses the branch in all three methods. Values 0 to 28 have their own case, and every other
     * value, negative ones included, takes the default branch.
     */
    public final int kind;

    public ExtractorMapper(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        // Every case returns the same j$ default andThen, so the combined function applies this
        // mapper first and then the given function, whatever kind is.
        switch (this.kind) {
            case 0:
                return Function$_CC.$default$andThen(this, function);
            case 1:
                return Function$_CC.$default$andThen(this, function);
            case 2:
                return Function$_CC.$default$andThen(this, function);
            case 3:
                return Function$_CC.$default$andThen(this, function);
            case 4:
                return Function$_CC.$default$andThen(this, function);
            case 5:
                return Function$_CC.$default$andThen(this, function);
            case 6:
                return Function$_CC.$default$andThen(this, function);
            case 7:
                return Function$_CC.$default$andThen(this, function);
            case 8:
                return Function$_CC.$default$andThen(this, function);
            case 9:
                return Function$_CC.$default$andThen(this, function);
            case 10:
                return Function$_CC.$default$andThen(this, function);
            case 11:
                return Function$_CC.$default$andThen(this, function);
            case 12:
                return Function$_CC.$default$andThen(this, function);
            case 13:
                return Function$_CC.$default$andThen(this, function);
            case 14:
                return Function$_CC.$default$andThen(this, function);
            case 15:
                return Function$_CC.$default$andThen(this, function);
            case 16:
                return Function$_CC.$default$andThen(this, function);
            case 17:
                return Function$_CC.$default$andThen(this, function);
            case 18:
                return Function$_CC.$default$andThen(this, function);
            case 19:
                return Function$_CC.$default$andThen(this, function);
            case 20:
                return Function$_CC.$default$andThen(this, function);
            case 21:
                return Function$_CC.$default$andThen(this, function);
            case 22:
                return Function$_CC.$default$andThen(this, function);
            case 23:
                return Function$_CC.$default$andThen(this, function);
            case 24:
                return Function$_CC.$default$andThen(this, function);
            case 25:
                return Function$_CC.$default$andThen(this, function);
            case 26:
                return Function$_CC.$default$andThen(this, function);
            case 27:
                return Function$_CC.$default$andThen(this, function);
            case 28:
                return Function$_CC.$default$andThen(this, function);
            // Kinds above 28 or below 0 end up here too, for the same result as the listed cases.
            default:
                return Function$_CC.$default$andThen(this, function);
        }
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        // The cast in each case is also the type check. For example, kind 3 given a Locale throws
        // ClassCastException instead of returning a name.
        switch (this.kind) {
            case 0:
                // Kinds 0, 2 and 3 read the suffix, MIME type or name straight from the
                // MediaFormat. Kind 1 passes the format to a static helper instead.
                return ((MediaFormat) input).getSuffix();
            case 1:
                return MediaFormat.e((MediaFormat) input);
            case 2:
                return ((MediaFormat) input).getMimeType();
            case 3:
                return ((MediaFormat) input).getName();
            case 4:
                // Builds the extractor's Localization from a java.util.Locale.
                return Localization.fromLocale((Locale) input);
            case 5:
                // Kinds 5 and 7 take the key of a map entry and ignore its value. The cast checks
                // the key at runtime, so a key of another type throws here.
                return (ChronoUnit) ((Map.Entry) input).getKey();
            case 6:
                // Class.cast returns the same reference if it is a JsonObject or null and throws
                // otherwise. Case 18 does the same and adds a static cast to JsonObject.
                return JsonObject.class.cast(input);
            case 7:
                return (String) ((Map.Entry) input).getKey();
            case 8:
                // Wraps the list so that it cannot be changed through the returned reference.
                return DesugarCollections.unmodifiableList((List) input);
            case 9:
                return Element.c((Node) input);
            case 10:
                // Uses jsoup's escaping so the string can serve as an identifier in a CSS
                // selector.
                return TokenQueue.escapeCssIdentifier((String) input);
            case 11:
                // Cases 11 through 14 cast the input to a Rhino Scriptable and pass it to static
                // helpers of the typed-array classes.
                return NativeArrayBuffer.l((Scriptable) input);
            case 12:
                return NativeDataView.z((Scriptable) input);
            case 13:
                return NativeDataView.q((Scriptable) input);
            case 14:
                return NativeDataView.m((Scriptable) input);
            case 15:
                // Cases 15 through 26 pass a jsoup Element or a String to static Bandcamp helpers,
                // and case 19 passes a JsonObject.
                return BandcampChannelExtractor.b((Element) input);
            case 16:
                return BandcampChannelExtractor.a((Element) input);
            case 17:
                return BandcampChannelExtractor.c((String) input);
            case 18:
                return (JsonObject) JsonObject.class.cast(input);
            case 19:
                return BandcampCommentsExtractor.c((JsonObject) input);
            case 20:
                return BandcampExtractorHelper.b((Element) input);
            case 21:
                return BandcampExtractorHelper.a((Element) input);
            case 22:
                return BandcampPlaylistExtractor.a((Element) input);
            case 23:
                return BandcampSearchExtractor.a((Element) input);
            case 24:
                return BandcampSearchExtractor.b((Element) input);
            case 25:
                return BandcampStreamExtractor.b((Element) input);
            case 26:
                return BandcampStreamExtractor.a((Element) input);
            case 27:
                // The only kind that builds a new object: each call wraps the given element in a
                // fresh BandcampRelatedPlaylistInfoItemExtractor.
                return new BandcampRelatedPlaylistInfoItemExtractor((Element) input);
            case 28:
                return BandcampSuggestionExtractor.a((JsonObject) input);
            // Every kind not listed, not only 29, treats the input as a JsonObject for
            // PeertubeStreamExtractor.
            default:
                return PeertubeStreamExtractor.b((JsonObject) input);
        }
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        // Every branch returns the j$ default compose, so the given function runs first and its
        // output becomes this mapper's input.
        switch (this.kind) {
            case 0:
                return Function$_CC.$default$compose(this, function);
            case 1:
                return Function$_CC.$default$compose(this, function);
            case 2:
                return Function$_CC.$default$compose(this, function);
            case 3:
                return Function$_CC.$default$compose(this, function);
            case 4:
                return Function$_CC.$default$compose(this, function);
            case 5:
                return Function$_CC.$default$compose(this, function);
            case 6:
                return Function$_CC.$default$compose(this, function);
            case 7:
                return Function$_CC.$default$compose(this, function);
            case 8:
                return Function$_CC.$default$compose(this, function);
            case 9:
                return Function$_CC.$default$compose(this, function);
            case 10:
                return Function$_CC.$default$compose(this, function);
            case 11:
                return Function$_CC.$default$compose(this, function);
            case 12:
                return Function$_CC.$default$compose(this, function);
            case 13:
                return Function$_CC.$default$compose(this, function);
            case 14:
                return Function$_CC.$default$compose(this, function);
            case 15:
                return Function$_CC.$default$compose(this, function);
            case 16:
                return Function$_CC.$default$compose(this, function);
            case 17:
                return Function$_CC.$default$compose(this, function);
            case 18:
                return Function$_CC.$default$compose(this, function);
            case 19:
                return Function$_CC.$default$compose(this, function);
            case 20:
                return Function$_CC.$default$compose(this, function);
            case 21:
                return Function$_CC.$default$compose(this, function);
            case 22:
                return Function$_CC.$default$compose(this, function);
            case 23:
                return Function$_CC.$default$compose(this, function);
            case 24:
                return Function$_CC.$default$compose(this, function);
            case 25:
                return Function$_CC.$default$compose(this, function);
            case 26:
                return Function$_CC.$default$compose(this, function);
            case 27:
                return Function$_CC.$default$compose(this, function);
            case 28:
                return Function$_CC.$default$compose(this, function);
            default:
                return Function$_CC.$default$compose(this, function);
        }
    }
}
