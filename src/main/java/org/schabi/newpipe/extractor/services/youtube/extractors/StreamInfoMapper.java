/*
 * A Function that binds a stream extractor and a boolean flag and passes each ItagInfo to
 * YoutubeStreamExtractor.buildStream with them, so one instance maps many ItagInfo values with the
 * same flag.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class StreamInfoMapper
implements Function	 {
	public final YoutubeStreamExtractor extractor;
	public final boolean flag;

	public StreamInfoMapper(YoutubeStreamExtractor extractor, boolean flag) {
		this.extractor = extractor;
		this.flag = flag;
	}

	@Override
	public Function andThen(Function after) {
		return Function$_CC.$default$andThen(this, after);
	}

	@Override
	public final Object apply(Object object) {
		// Input that is not an ItagInfo throws ClassCastException, while null is passed on to
		// buildStream.
		return YoutubeStreamExtractor.buildStream(this.extractor, this.flag, (ItagInfo)object);
	}

	public Function compose(Function before) {
		return Function$_CC.$default$compose(this, before);
	}
}
