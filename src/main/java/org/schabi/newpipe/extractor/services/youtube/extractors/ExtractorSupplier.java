/*
 * A stateless Supplier that creates one of nine objects on demand, chosen by kind, from static
 * exception factories on the comment, channel, playlist, mix-or-playlist lockup and stream lockup
 * extractors. Nothing is created until get runs, so a caller pays for building the exception only
 * when it asks for one.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Supplier;

public final class ExtractorSupplier
implements Supplier	 {
	public final int kind;

	public ExtractorSupplier(int n) {
		this.kind = n;
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			case 0: {
				return YoutubeCommentsEUVMInfoItemExtractor.createMissingDataException();
			}
			case 1: {
				return YoutubeChannelExtractor.createChannelNotFoundException();
			}
			case 2: {
				return YoutubeChannelExtractor.createHeaderNotFoundException();
			}
			case 3: {
				return YoutubeCommentsExtractor.createNoCommentsException();
			}
			case 4: {
				return YoutubeMixOrPlaylistLockupInfoItemExtractor.createThumbnailException();
			}
			case 5: {
				return YoutubeMixOrPlaylistLockupInfoItemExtractor.createMetadataException();
			}
			case 6: {
				return YoutubePlaylistExtractor.createPlaylistHeaderException();
			}
			case 7: {
				return YoutubePlaylistExtractor.createUploaderException();
			}
		}
		// Kinds outside 0 to 7 fall through to the stream lockup extractor factory.
		return YoutubeStreamInfoItemLockupExtractor.createLockupException();
	}
}
