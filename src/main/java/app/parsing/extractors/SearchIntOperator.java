/*
 * Wraps one of two int functions of SoundcloudSearchExtractor as an IntUnaryOperator: mode 0 calls
 * b, and any other mode calls a. andThen and compose build chained operators through the desugared
 * default implementations.
 */
package app.parsing.extractors;

import j$.util.function.IntUnaryOperator$_CC;

import java.util.function.IntUnaryOperator;

public final class SearchIntOperator implements java.util.function.IntUnaryOperator {

    public final int mode;

    public SearchIntOperator(int i) {
        this.mode = i;
    }

    @Override
    public final int applyAsInt(int i) {
        int i2 = this.mode;
        switch (i2) {
            case 0:
                return org.schabi.newpipe.extractor.services.soundcloud.extractors.SoundcloudSearchExtractor.b(i);
            default:
                return org.schabi.newpipe.extractor.services.soundcloud.extractors.SoundcloudSearchExtractor.a(i);
        }
    }

    /**
     * andThen applies this operator first and the given one to its result, while compose applies
     * the given one first and feeds its result here.
     */
    public IntUnaryOperator andThen(IntUnaryOperator intUnaryOperator) {
        int i = this.mode;
        return IntUnaryOperator$_CC.$default$andThen(this, intUnaryOperator);
    }

    public IntUnaryOperator compose(IntUnaryOperator intUnaryOperator) {
        int i = this.mode;
        return IntUnaryOperator$_CC.$default$compose(this, intUnaryOperator);
    }
}
