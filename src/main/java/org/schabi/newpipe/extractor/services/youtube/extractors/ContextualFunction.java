/*
 * Binds an extractor instance as context and forwards apply to a static helper on that extractor's
 * class, selected by kind. Kind 0 builds a video stream from an ItagInfo, and kind 1 extracts an
 * uploader avatar from a JsonObject. Any other kind creates a subscription item from a String
 * array. The context and input must match the casts for the selected kind, otherwise apply throws
 * ClassCastException.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final  class ContextualFunction
implements Function {
    public final Object context;
    public final int kind;

    public ContextualFunction(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

	@Override
	public Function andThen(Function after) {
        int n = this.kind;
        return Function$_CC.$default$andThen(this, after);
	}

	@Override
	public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                return YoutubeStreamExtractor.buildVideoStream((YoutubeStreamExtractor)this.context, (ItagInfo)object);
            }
            case 1: {
                return YoutubeStreamInfoItemLockupExtractor.extractUploaderAvatar((YoutubeStreamInfoItemLockupExtractor)this.context, (JsonObject)object);
            }
        }
        // Kinds other than 0 and 1 fall through here, so the context must be a
        // YoutubeSubscriptionExtractor and the input a String[].
        return YoutubeSubscriptionExtractor.createSubscriptionItem((YoutubeSubscriptionExtractor)this.context, (String[])object);
	}

	public Function compose(Function before) {
        int n = this.kind;
        return Function$_CC.$default$compose(this, before);
	}
}
