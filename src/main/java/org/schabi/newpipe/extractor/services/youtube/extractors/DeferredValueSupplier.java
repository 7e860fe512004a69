/*
 * Defers work until get is called. Kind 0 resolves tab data from an Optional source, and any other
 * kind creates an extraction exception from a String source, which is returned as the supplied
 * value.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import j$.util.Optional;

import java.util.function.Supplier;

public final class DeferredValueSupplier
implements Supplier	{
	public final int kind;
	public final Object source;

	public DeferredValueSupplier(Object source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			case 0: {
				return YoutubeChannelTabExtractor.resolveTabData((Optional)this.source);
			}
		}
		return YoutubeStreamExtractor.createExtractionException((String)this.source);
	}
}
