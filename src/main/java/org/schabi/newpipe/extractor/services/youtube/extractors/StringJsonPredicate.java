/*
 * A Predicate that tests each JsonObject against a String fixed at construction, always passing
 * the string first. Kind 0 uses YoutubeChannelTabExtractor.matchesTabUrl, kind 1 uses
 * YoutubeCommentsExtractor.matchesCommentId, and any other kind uses
 * YoutubeStreamExtractor.matchesItemKey.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class StringJsonPredicate
implements Predicate	 {
	public final int kind;
	public final String value;

	public StringJsonPredicate(String value, int kind) {
		this.kind = kind;
		this.value = value;
	}

	public Predicate and(Predicate other) {
		int n = this.kind;
		return Predicate$_CC.$default$and(this, other);
	}

	/**
	 * All branches return the same default negation, so negate is independent of kind.
	 */
	public Predicate negate() {
		switch (this.kind) {
			case 0: {
				return Predicate$_CC.$default$negate(this);
			}
			case 1: {
				return Predicate$_CC.$default$negate(this);
			}
			case 2: {
				return Predicate$_CC.$default$negate(this);
			}
		}
		return Predicate$_CC.$default$negate(this);
	}

	public Predicate or(Predicate other) {
		int n = this.kind;
		return Predicate$_CC.$default$or(this, other);
	}

	@Override
	public final boolean test(Object t) {
		switch (this.kind) {
			case 0: {
				return YoutubeChannelTabExtractor.matchesTabUrl(this.value, (JsonObject)t);
			}
			case 1: {
				return YoutubeCommentsExtractor.matchesCommentId(this.value, (JsonObject)t);
			}
		}
		// Kinds other than 0 and 1 reach this call.
		return YoutubeStreamExtractor.matchesItemKey(this.value, (JsonObject)t);
	}
}
