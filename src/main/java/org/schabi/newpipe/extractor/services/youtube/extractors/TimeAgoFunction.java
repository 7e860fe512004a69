/*
 * A Function that builds an item extractor from each JsonObject using a shared TimeAgoParser. Kind
 * 0 goes through YoutubeMixPlaylistExtractor.createItemExtractor, and any other kind goes through
 * YoutubeStreamExtractor.createRelatedItemExtractor.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.schabi.newpipe.extractor.localization.TimeAgoParser;

public final class TimeAgoFunction
implements Function	 {
	/**
	 * The same parser instance is handed to every extractor this function creates, so all of them
	 * share it.
	 */
	public final TimeAgoParser parser;
    public final int kind;

    public TimeAgoFunction(TimeAgoParser parser, int kind) {
        this.kind = kind;
        this.parser = parser;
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
                return YoutubeMixPlaylistExtractor.createItemExtractor(this.parser, (JsonObject)object);
            }
        }
        return YoutubeStreamExtractor.createRelatedItemExtractor(this.parser, (JsonObject)object);
    }

    public Function compose(Function before) {
        int n = this.kind;
        return Function$_CC.$default$compose(this, before);
    }
}
