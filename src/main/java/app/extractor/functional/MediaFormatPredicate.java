/*
 * Tests an item against an int captured at construction. Kind 0 checks a MediaFormat with
 * MediaFormat.c, and any other kind checks a StreamingService with NewPipe.c. and, negate and or
 * both use the j$ Predicate default helpers, so combining them works the same for either kind.
 */
package app.extractor.functional;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;

public final class MediaFormatPredicate implements Predicate {
    public final int kind;
    /**
     * Goes unchanged as the first argument to whichever check kind selects.
     */
    public final int value;

    public MediaFormatPredicate(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$and(this, predicate);
            default:
                return Predicate$_CC.$default$and(this, predicate);
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$or(this, predicate);
            default:
                return Predicate$_CC.$default$or(this, predicate);
        }
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        // Only kind 0 takes the MediaFormat branch. Every other value, including negative ones,
        // casts the item to StreamingService, so passing a MediaFormat there throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return MediaFormat.c(this.value, (MediaFormat) item);
            default:
                return NewPipe.c(this.value, (StreamingService) item);
        }
    }
}
