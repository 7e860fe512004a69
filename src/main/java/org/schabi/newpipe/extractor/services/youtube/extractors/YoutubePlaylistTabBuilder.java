/*
 * A serializable ChannelTabExtractorBuilder with no fields. Each build call constructs a new
 * YoutubeChannelTabPlaylistExtractor from just the service and link handler, so no channel data
 * travels with it when it is serialized.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.io.Serializable;

import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.channel.tabs.ChannelTabExtractor;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.linkhandler.ReadyChannelTabListLinkHandler;

public final class YoutubePlaylistTabBuilder
implements ReadyChannelTabListLinkHandler.ChannelTabExtractorBuilder,
Serializable {
	@Override
	public final ChannelTabExtractor build(StreamingService service, ListLinkHandler ucHandler) {
		return new YoutubeChannelTabPlaylistExtractor(service, ucHandler);
	}
}
