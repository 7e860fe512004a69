/*
 * A Predicate with two tests selected by kind: kind 0 passes a String to
 * YoutubeSuggestionExtractor.b, and any other kind checks whether the object is a JsonArray. and,
 * or and negate build on the backported default implementations in Predicate$_CC.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonArray;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class SuggestionArrayPredicate implements Predicate {
    @Override
    public final boolean test(Object object) {
        switch (kind) {
            case 0:
                return 
                    YoutubeSuggestionExtractor.b((String) object);
            default:
                // isInstance returns false for null, so null elements are rejected here.
                // IndexedJsonFunction kind 7, by contrast, lets null through its cast.
                return JsonArray.class.isInstance(object);
        }
    }

    public final int kind;

    public SuggestionArrayPredicate(int kind) {
        this.kind = kind;
    }

    public Predicate and(Predicate predicate) {
        int kind = this.kind;
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        // Both branches return the same default negation of this predicate, so kind makes no
        // difference here.
        switch (kind) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    public Predicate or(Predicate predicate) {
        int kind = this.kind;
        return Predicate$_CC.$default$or(this, predicate);
    }
}
