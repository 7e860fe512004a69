/*
 * A Consumer whose action is picked by kind. Kind 0 commits a stream item extractor to a
 * StreamInfoItemsCollector, and kind 1 sets the audio locale on an ItagItem. Kind 2 commits an
 * info item extractor to a MultiInfoItemsCollector, and any other kind hands a Stream and a list
 * to YoutubeStreamExtractor.addIfAbsent. The target must be of the type its kind casts to.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import j$.util.function.Consumer$_CC;

import java.util.ArrayList;
import java.util.Locale;
import java.util.function.Consumer;

import org.schabi.newpipe.extractor.InfoItemExtractor;
import org.schabi.newpipe.extractor.MultiInfoItemsCollector;
import org.schabi.newpipe.extractor.services.youtube.ItagItem;
import org.schabi.newpipe.extractor.stream.Stream;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;

public final class CollectorConsumer
implements Consumer	 {
	public final Object target;
	public final int kind;

	public CollectorConsumer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object t) {
		switch (this.kind) {
			case 0: {
				((StreamInfoItemsCollector)this.target).commit((YoutubeStreamInfoItemExtractor)t);
				return;
			}
			case 1: {
				((ItagItem)this.target).setAudioLocale((Locale)t);
				return;
			}
			case 2: {
				((MultiInfoItemsCollector)this.target).commit((InfoItemExtractor)t);
				return;
			}
		}
		// Every kind other than 0 to 2 lands here, so for those kinds the target has to be an
		// ArrayList and the argument a Stream.
		YoutubeStreamExtractor.addIfAbsent((ArrayList)this.target, (Stream)t);
	}

	public Consumer andThen(Consumer after) {
		int n = this.kind;
		return Consumer$_CC.$default$andThen(this, after);
	}
}
