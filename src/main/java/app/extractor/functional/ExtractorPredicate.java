/*
 * Tests an item against a string captured at construction, and the integer kind chooses which
 * static check runs. test casts the item to MediaFormat, StreamingService, Map.Entry or JsonObject
 * to suit the kind, then passes the query first and the item second. and, negate and or use the j$
 * Predicate default helpers for every kind, so composed predicates still reach test. Both fields
 * are final, so an instance gives the same check each time it is used.
 */
package app.extractor.functional;

import com.grack.nanojson.JsonObject;

import j$.util.function.Predicate$_CC;

import java.util.Map;
import java.util.function.Predicate;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.services.media_ccc.extractors.MediaCCCLiveStreamExtractor;
import org.schabi.newpipe.extractor.services.peertube.linkHandler.PeertubeTrendingLinkHandlerFactory;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;

public final class ExtractorPredicate implements Predicate {
    /**
     * Values 0 to 7 have their own case, and any other value runs the YoutubeParsingHelper check
     * in the default branch.
     */
    public final int kind;
    /**
     * Goes unchanged as the first argument to every check. It is not checked for null here.
     */
    public final String query;

    public ExtractorPredicate(String query, int kind) {
        this.kind = kind;
        this.query = query;
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        // Same helper for every kind. The combined predicate runs this test first and calls the
        // other predicate only if this one is true.
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$and(this, predicate);
            case 1:
                return Predicate$_CC.$default$and(this, predicate);
            case 2:
                return Predicate$_CC.$default$and(this, predicate);
            case 3:
                return Predicate$_CC.$default$and(this, predicate);
            case 4:
                return Predicate$_CC.$default$and(this, predicate);
            case 5:
                return Predicate$_CC.$default$and(this, predicate);
            case 6:
                return Predicate$_CC.$default$and(this, predicate);
            case 7:
                return Predicate$_CC.$default$and(this, predicate);
            default:
                return Predicate$_CC.$default$and(this, predicate);
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        // The result inverts test for each kind, going through the j$ default.
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            case 1:
                return Predicate$_CC.$default$negate(this);
            case 2:
                return Predicate$_CC.$default$negate(this);
            case 3:
                return Predicate$_CC.$default$negate(this);
            case 4:
                return Predicate$_CC.$default$negate(this);
            case 5:
                return Predicate$_CC.$default$negate(this);
            case 6:
                return Predicate$_CC.$default$negate(this);
            case 7:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        // Same helper for every kind. The other predicate runs only when this test is false.
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$or(this, predicate);
            case 1:
                return Predicate$_CC.$default$or(this, predicate);
            case 2:
                return Predicate$_CC.$default$or(this, predicate);
            case 3:
                return Predicate$_CC.$default$or(this, predicate);
            case 4:
                return Predicate$_CC.$default$or(this, predicate);
            case 5:
                return Predicate$_CC.$default$or(this, predicate);
            case 6:
                return Predicate$_CC.$default$or(this, predicate);
            case 7:
                return Predicate$_CC.$default$or(this, predicate);
            default:
                return Predicate$_CC.$default$or(this, predicate);
        }
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        // Cases 0 to 3 return straight away, while case 4 and later store into result and return
        // after the switch. Either way the helper's boolean comes back unchanged.
        boolean result;
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 check a MediaFormat against the query with three different
                // MediaFormat helpers.
                return MediaFormat.b(this.query, (MediaFormat) item);
            case 1:
                return MediaFormat.a(this.query, (MediaFormat) item);
            case 2:
                return MediaFormat.d(this.query, (MediaFormat) item);
            case 3:
                return NewPipe.d(this.query, (StreamingService) item);
            case 4:
                // The item must be a Map.Entry. Its key and value types are not checked here, only
                // by the helper.
                result = PeertubeTrendingLinkHandlerFactory.a(this.query, (Map.Entry) item);
                break;
            case 5:
                // Kinds 5 and 6, 7 and the default all take a JsonObject, split between the
                // media.ccc and YouTube helpers.
                result = MediaCCCLiveStreamExtractor.g(this.query, (JsonObject) item);
                break;
            case 6:
                result = MediaCCCLiveStreamExtractor.j(this.query, (JsonObject) item);
                break;
            case 7:
                result = YoutubeParsingHelper.f(this.query, (JsonObject) item);
                break;
            default:
                result = YoutubeParsingHelper.c(this.query, (JsonObject) item);
                break;
        }
        return result;
    }
}
