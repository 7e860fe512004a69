/*
 * A stateless Predicate whose test is picked by kind from twenty-nine checks on JSON objects,
 * strings, string arrays and item extractors. The checks are non-null tests, an instance test,
 * literal string matches and calls to static has/is helpers on the YouTube extractors. The and, or
 * and negate methods build composite predicates through the shared default helpers, so composition
 * behaves the same for every kind. The argument must match the cast of its kind.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.Objects;
import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.schabi.newpipe.extractor.InfoItemExtractor;
import org.schabi.newpipe.extractor.subscription.SubscriptionItem;

public final class ExtractorPredicate
implements Predicate	 {
	public final int kind;

	public ExtractorPredicate(int kind) {
		this.kind = kind;
	}

	public Predicate and(Predicate other) {
		int n = this.kind;
		return Predicate$_CC.$default$and(this, other);
	}

	/**
	 * Every branch, including the default, returns the same default negation of this, so kind does
	 * not change how negate works; only test differs between kinds.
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
			case 3: {
				return Predicate$_CC.$default$negate(this);
			}
			case 4: {
				return Predicate$_CC.$default$negate(this);
			}
			case 5: {
				return Predicate$_CC.$default$negate(this);
			}
			case 6: {
				return Predicate$_CC.$default$negate(this);
			}
			case 7: {
				return Predicate$_CC.$default$negate(this);
			}
			case 8: {
				return Predicate$_CC.$default$negate(this);
			}
			case 9: {
				return Predicate$_CC.$default$negate(this);
			}
			case 10: {
				return Predicate$_CC.$default$negate(this);
			}
			case 11: {
				return Predicate$_CC.$default$negate(this);
			}
			case 12: {
				return Predicate$_CC.$default$negate(this);
			}
			case 13: {
				return Predicate$_CC.$default$negate(this);
			}
			case 14: {
				return Predicate$_CC.$default$negate(this);
			}
			case 15: {
				return Predicate$_CC.$default$negate(this);
			}
			case 16: {
				return Predicate$_CC.$default$negate(this);
			}
			case 17: {
				return Predicate$_CC.$default$negate(this);
			}
			case 18: {
				return Predicate$_CC.$default$negate(this);
			}
			case 19: {
				return Predicate$_CC.$default$negate(this);
			}
			case 20: {
				return Predicate$_CC.$default$negate(this);
			}
			case 21: {
				return Predicate$_CC.$default$negate(this);
			}
			case 22: {
				return Predicate$_CC.$default$negate(this);
			}
			case 23: {
				return Predicate$_CC.$default$negate(this);
			}
			case 24: {
				return Predicate$_CC.$default$negate(this);
			}
			case 25: {
				return Predicate$_CC.$default$negate(this);
			}
			case 26: {
				return Predicate$_CC.$default$negate(this);
			}
			case 27: {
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
		// The non-null kinds (0, 6, 17 and the default) still apply their casts. A non-null value
		// of the wrong type therefore throws ClassCastException instead of returning true, while
		// null passes the cast and yields false.
		switch (this.kind) {
			case 0: {
				return Objects.nonNull((ItagInfo)t);
			}
			case 1: {
				return YoutubeChannelExtractor.hasTabRenderer((JsonObject)t);
			}
			case 2: {
				// Uses isInstance, so null and any non-String value give false without throwing.
				return String.class.isInstance(t);
			}
			case 3: {
				return YoutubeChannelTabExtractor.isTabSelected((JsonObject)t);
			}
			case 4: {
				return YoutubeChannelTabExtractor.isRichItem((JsonObject)t);
			}
			case 5: {
				return YoutubeChannelTabExtractor.isContinuationItem((JsonObject)t);
			}
			case 6: {
				return Objects.nonNull((JsonObject)t);
			}
			case 7: {
				return YoutubeCommentsExtractor.isCommentThread((JsonObject)t);
			}
			case 8: {
				return YoutubeMixOrPlaylistLockupInfoItemExtractor.hasThumbnail((JsonObject)t);
			}
			case 9: {
				return YoutubeMixOrPlaylistLockupInfoItemExtractor.hasMetadata((JsonObject)t);
			}
			case 10: {
				return YoutubeMusicSearchExtractor.isMusicShelf((JsonObject)t);
			}
			case 11: {
				return YoutubeMusicSearchExtractor.isItemSection((JsonObject)t);
			}
			case 12: {
				return YoutubePlaylistExtractor.hasVideoRenderer((JsonObject)t);
			}
			case 13: {
				return YoutubePlaylistExtractor.hasSidebarInfo((JsonObject)t);
			}
			case 14: {
				return YoutubePlaylistExtractor.hasContinuation((JsonObject)t);
			}
			case 15: {
				return YoutubeStreamExtractor.hasPrimaryInfo((JsonObject)t);
			}
			case 16: {
				return YoutubeStreamExtractor.hasSecondaryInfo((JsonObject)t);
			}
			case 17: {
				return Objects.nonNull((InfoItemExtractor)t);
			}
			case 18: {
				return YoutubeStreamExtractor.hasMetadataRow((JsonObject)t);
			}
			case 19: {
				return YoutubeStreamExtractor.hasOwnerBadge((JsonObject)t);
			}
			case 20: {
				return YoutubeStreamExtractor.isValidUrl((String)t);
			}
			case 21: {
				// Calling equals on the literal means a null or non-String argument gives false
				// instead of throwing, and only the exact upper-case text matches.
				return "BADGE_STYLE_TYPE_MEMBERS_ONLY".equals(t);
			}
			case 22: {
				return YoutubeStreamInfoItemExtractor.hasBadge((JsonObject)t);
			}
			case 23: {
				return YoutubeStreamInfoItemExtractor.isVerifiedBadge((JsonObject)t);
			}
			case 24: {
				return YoutubeStreamInfoItemLockupExtractor.isNonEmptyText((String)t);
			}
			case 25: {
				return YoutubeStreamInfoItemLockupExtractor.hasMetadataParts((JsonObject)t);
			}
			case 26: {
				// The literal comes first here too, so null tests false, and "live" in lower case
				// does not match.
				return "LIVE".equals(t);
			}
			case 27: {
				return YoutubeSubscriptionExtractor.isValidCsvRow((String[])t);
			}
		}
		// Every kind above 27 or below 0 lands here and expects a SubscriptionItem or null.
		return Objects.nonNull((SubscriptionItem)t);
	}
}
