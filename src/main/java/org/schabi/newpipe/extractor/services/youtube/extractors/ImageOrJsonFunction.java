/*
 * A Function that pairs a String fixed at construction with each input. Kind 0 builds a mix
 * thumbnail from an ImageSuffix, and any other kind builds a subtitle stream from a JsonObject.
 * The same string is passed on every call, so one instance maps a whole list of inputs against one
 * base value.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.schabi.newpipe.extractor.utils.ImageSuffix;

public final class ImageOrJsonFunction
implements Function  {
	/**
	 * Passed as the first argument to whichever helper the kind selects.
	 */
	public final String value;
    public final int kind;

    public ImageOrJsonFunction(String value, int kind) {
        this.kind = kind;
        this.value = value;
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
                return YoutubeMixPlaylistExtractor.buildThumbnail(this.value, (ImageSuffix)object);
            }
        }
        return YoutubeStreamExtractor.buildSubtitleStream(this.value, (JsonObject)object);
    }

    public Function compose(Function before) {
        int n = this.kind;
        return Function$_CC.$default$compose(this, before);
    }
}
