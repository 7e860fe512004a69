/*
 * A Supplier that defers a call to YoutubeStreamExtractor.createItagException, with a bound
 * extractor and key, until get runs and then returns that call's result.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Supplier;

public final class StreamValueSupplier
implements Supplier	 {
	public final YoutubeStreamExtractor extractor;
	public final String key;

	public StreamValueSupplier(YoutubeStreamExtractor extractor, String key) {
		this.extractor = extractor;
		this.key = key;
	}

	@Override
	public final Object get() {
		return YoutubeStreamExtractor.createItagException(this.extractor, this.key);
	}
}
