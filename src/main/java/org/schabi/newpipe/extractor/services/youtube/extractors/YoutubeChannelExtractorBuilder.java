/*
 * A serializable ReadyChannelTabListLinkHandler.ChannelTabExtractorBuilder that keeps channel
 * JSON, a parsed channel header and three URL strings. On build it passes them, together with the
 * service and link handler, to YoutubeChannelExtractor.createTabExtractor to produce a
 * ChannelTabExtractor.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.io.Serializable;

import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.channel.tabs.ChannelTabExtractor;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.linkhandler.ReadyChannelTabListLinkHandler;
import org.schabi.newpipe.extractor.services.youtube.YoutubeChannelHelper;

public final class YoutubeChannelExtractorBuilder
implements ReadyChannelTabListLinkHandler.ChannelTabExtractorBuilder,
Serializable {
	/**
	 * This is a non-transient field of a Serializable class, so serializing the builder succeeds
	 * only if the JsonObject and ChannelHeader values are serializable too.
	 */
	public final JsonObject channelJson;
	public final YoutubeChannelHelper.ChannelHeader header;
	public final String rawUrl;
	public final String channelUrl;
	public final String tabUrl;

	public YoutubeChannelExtractorBuilder(JsonObject channelJson, YoutubeChannelHelper.ChannelHeader header, String rawUrl, String channelUrl, String tabUrl) {
		this.channelJson = channelJson;
		this.header = header;
		this.rawUrl = rawUrl;
		this.channelUrl = channelUrl;
		this.tabUrl = tabUrl;
	}

	@Override
	public final ChannelTabExtractor build(StreamingService service, ListLinkHandler ucHandler) {
		// Each build call uses the same stored values; only the service and ucHandler vary between
		// calls.
		return YoutubeChannelExtractor.createTabExtractor(this.channelJson, this.header, this.rawUrl, this.channelUrl, this.tabUrl, service, ucHandler);
	}
}
