/*
 * A stateless Function that routes each apply call to one of thirty mappings, chosen by the kind
 * set at construction. Most mappings take a JsonObject and return a nested object, list or value
 * from it. Kinds 0 to 28 each have their own case, and every other value goes to the final
 * default. Because the instance holds only its kind, one instance per kind can be reused for any
 * number of calls.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import j$.time.LocalDate;
import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.schabi.newpipe.extractor.services.youtube.YoutubeChannelHelper;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;

public final class ExtractorFunction
implements Function	{
	public final int kind;

	public ExtractorFunction(int kind) {
		this.kind = kind;
	}

	@Override
	public Function andThen(Function after) {
		int n = this.kind;
		return Function$_CC.$default$andThen(this, after);
	}

	@Override
	public final Object apply(Object object) {
		// The argument type differs by kind. Most kinds take a JsonObject, kinds 3 and 5 a
		// ChannelHeader, kind 6 a JsonArray, kind 19 a LocalDate and kind 27 a String. Passing any
		// other non-null type throws ClassCastException.
		switch (this.kind) {
			case 0: {
				return YoutubeCommentsEUVMInfoItemExtractor.mapCommentPayload((JsonObject)object);
			}
			case 1: {
				return YoutubeCommentsEUVMInfoItemExtractor.mapCommentEntity((JsonObject)object);
			}
			case 2: {
				return YoutubeStreamInfoItemLockupExtractor.MultiChannelImageViewModel.mapAvatarViewModel((JsonObject)object);
			}
			case 3: {
				return YoutubeChannelExtractor.getHeaderJson((YoutubeChannelHelper.ChannelHeader)object);
			}
			case 4: {
				return YoutubeChannelExtractor.getTabRenderer((JsonObject)object);
			}
			case 5: {
				return YoutubeChannelExtractor.getHeaderTitle((YoutubeChannelHelper.ChannelHeader)object);
			}
			case 6: {
				return YoutubeParsingHelper.getImagesFromThumbnailsArray((JsonArray)object);
			}
			case 7: {
				// Kind 7 returns the object unchanged when it is a String or null and throws
				// ClassCastException otherwise. Placing ExtractorPredicate kind 2 before it keeps
				// only String instances, so the cast cannot fail.
				return String.class.cast(object);
			}
			case 8: {
				return YoutubeChannelTabExtractor.getTabContents((JsonObject)object);
			}
			case 9: {
				return YoutubeChannelTabExtractor.getRichItemContent((JsonObject)object);
			}
			case 10: {
				return YoutubeCommentsExtractor.getCommentRenderer((JsonObject)object);
			}
			case 11: {
				return YoutubeMixPlaylistExtractor.getPlaylistVideo((JsonObject)object);
			}
			case 12: {
				return YoutubeMusicSearchExtractor.getShelfContents((JsonObject)object);
			}
			case 13: {
				return YoutubeMusicSearchExtractor.getItemRenderer((JsonObject)object);
			}
			case 14: {
				return YoutubeMusicSearchExtractor.getContinuation((JsonObject)object);
			}
			case 15: {
				return YoutubePlaylistExtractor.getVideoRenderer((JsonObject)object);
			}
			case 16: {
				return YoutubePlaylistExtractor.getSidebarRenderer((JsonObject)object);
			}
			case 17: {
				return YoutubeStreamExtractor.getPrimaryInfo((JsonObject)object);
			}
			case 18: {
				return YoutubeStreamExtractor.getSecondaryInfo((JsonObject)object);
			}
			case 19: {
				return YoutubeStreamExtractor.formatUploadDate((LocalDate)object);
			}
			case 20: {
				return YoutubeStreamExtractor.getMetadataRow((JsonObject)object);
			}
			case 21: {
				return YoutubeStreamExtractor.getOwnerRenderer((JsonObject)object);
			}
			case 22: {
				return YoutubeStreamExtractor.getThumbnailJson((JsonObject)object);
			}
			case 23: {
				return YoutubeStreamExtractor.getCaptionTrack((JsonObject)object);
			}
			case 24: {
				return YoutubeStreamExtractor.getRelatedItem((JsonObject)object);
			}
			case 25: {
				return YoutubeStreamInfoItemExtractor.getBadgeStyle((JsonObject)object);
			}
			case 26: {
				return YoutubeStreamInfoItemExtractor.getBadgeLabel((JsonObject)object);
			}
			case 27: {
				return YoutubeStreamInfoItemLockupExtractor.parseViewCount((String)object);
			}
			case 28: {
				return YoutubeStreamInfoItemLockupExtractor.getMetadataPart((JsonObject)object);
			}
		}
		// Every kind above 28, and any negative kind, reaches this default and reads a thumbnail
		// view model from a JsonObject.
		return YoutubeStreamInfoItemLockupExtractor.getThumbnailViewModel((JsonObject)object);
	}

	public Function compose(Function before) {
		int n = this.kind;
		return Function$_CC.$default$compose(this, before);
	}
}
