/*
 * A Function that casts each input to a JsonObject and passes it, together with the kind fixed at
 * construction, to YoutubeStreamInfoItemLockupExtractor.b. andThen and compose use the backported
 * default implementations.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class LockupItemFunction implements Function {
    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        return YoutubeStreamInfoItemLockupExtractor.b(kind, (JsonObject) object);
    }

    public final int kind;

    public LockupItemFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
