/*
 * A Function that binds several extractor values to a per-item helper. The first constructor sets
 * kind 0 and commits each JsonObject to a MultiInfoItemsCollector through
 * YoutubeChannelTabExtractor.commitItem. The second sets kind 1 and passes each JsonObject to
 * YoutubeStreamExtractor.buildItagInfo. Because each constructor fixes kind, apply reads the
 * generic context and state fields back with the casts that match how they were stored.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.schabi.newpipe.extractor.Extractor;
import org.schabi.newpipe.extractor.MultiInfoItemsCollector;
import org.schabi.newpipe.extractor.services.youtube.ItagItem;

public final class ItemMapper
implements Function {
	public final Extractor extractor;
	public final int kind;
	public final Object context;
	/**
	 * Holds a VerifiedStatus for kind 0 and a String for kind 1. The two constructors take state
	 * in different positions: third in the first constructor and last in the second.
	 */
	public final Object state;
	public final String id;
	public final String content;

	public ItemMapper(YoutubeChannelTabExtractor extractor, MultiInfoItemsCollector context, YoutubeChannelTabExtractor.VerifiedStatus state, String id, String content) {
		kind = 0;
		this.extractor = extractor;
		this.context = context;
		this.state = state;
		this.id = id;
		this.content = content;
	}

	public ItemMapper(YoutubeStreamExtractor extractor, ItagItem.ItagType context, String id, String content, String state) {
		super();
		this.kind = 1;
		this.extractor = extractor;
		this.context = context;
		this.id = id;
		this.content = content;
		this.state = state;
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
				return YoutubeChannelTabExtractor.commitItem((YoutubeChannelTabExtractor)this.extractor, (MultiInfoItemsCollector)this.context, (YoutubeChannelTabExtractor.VerifiedStatus)this.state, this.id, this.content, (JsonObject)object);
			}
		}
		// Only kind 1 reaches this call, because the final kind field is set only by the two
		// constructors, to 0 or 1.
		return YoutubeStreamExtractor.buildItagInfo((YoutubeStreamExtractor)this.extractor, (ItagItem.ItagType)this.context, this.id, this.content, (String)this.state, (JsonObject)object);
	}

	public Function compose(Function before) {
		int n = this.kind;
		return Function$_CC.$default$compose(this, before);
	}
}
