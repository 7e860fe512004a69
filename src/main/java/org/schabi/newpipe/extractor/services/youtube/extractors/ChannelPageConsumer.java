/*
 * Captures an extractor, a list, the channel URL, name and id, and a collector, then passes them
 * with each accepted JsonObject to YoutubeChannelExtractor.addTab. All captured values are fixed
 * at construction, so every accept call works against the same list and collector instance.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Consumer$_CC;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.parsing.extractors.JsonExtractionConsumer;

public final class ChannelPageConsumer
implements Consumer	 {
	public final YoutubeChannelExtractor extractor;
	/**
	 * The same list reference is passed on every accept call, so any changes addTab makes to it
	 * are visible to whoever owns the list.
	 */
	public final ArrayList initialData;
	public final String channelUrl;
	public final String channelName;
	public final String channelId;
	public final JsonExtractionConsumer collector;

	public ChannelPageConsumer(YoutubeChannelExtractor extractor, ArrayList initialData, String channelUrl, String channelName, String channelId, JsonExtractionConsumer collector) {
		this.extractor = extractor;
		this.initialData = initialData;
		this.channelUrl = channelUrl;
		this.channelName = channelName;
		this.channelId = channelId;
		this.collector = collector;
	}

	@Override
	public final void accept(Object jsonObject) {
		// The argument must be a JsonObject or null; anything else throws ClassCastException
		// before addTab runs.
		YoutubeChannelExtractor.addTab(this.extractor, this.initialData, this.channelUrl, this.channelName, this.channelId, this.collector, (JsonObject)jsonObject);
	}

	public Consumer andThen(Consumer after) {
		return Consumer$_CC.$default$andThen(this, after);
	}
}
