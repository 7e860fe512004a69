/*
 * A stateless BinaryOperator that combines two Optionals through
 * YoutubeChannelTabExtractor.mergeOptionals, so it can serve as the accumulator of a reduce over
 * Optional values. Its andThen applies a further Function to the merged result.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import j$.util.Optional;
import j$.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class OptionalMerger
implements BinaryOperator	 {
	public BiFunction andThen(Function after) {
		return BiFunction$_CC.$default$andThen(this, after);
	}

	@Override
	public final Object apply(Object t, Object u) {
		return YoutubeChannelTabExtractor.mergeOptionals((Optional)t, (Optional)u);
	}
}
