/*
 * Callback for a chosen stream position. With useKeys set, it maps the position to a key of the
 * map held in streamMap and selects that video track. Otherwise it calls onStreamSelect, but only
 * when the position differs from the stream id in the captured uiState.
 */
package com.quavario.tokuplay.ui.screen.player;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class StreamSelectAction implements Function1 {
    public final PlayerViewModel viewModel;
    public final PlayerUiState uiState;
    public final MutableState streamMap;
    /**
     * Fixed at construction, this flag decides for every call whether the argument is a map
     * position or a stream id.
     */
    public final boolean useKeys;

    public StreamSelectAction(boolean z, PlayerViewModel playerViewModel, PlayerUiState playerUiState, MutableState mutableState) {
        this.useKeys = z;
        this.viewModel = playerViewModel;
        this.uiState = playerUiState;
        this.streamMap = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        boolean z = this.useKeys;
        PlayerViewModel playerViewModel = this.viewModel;
        if (z) {
            // select by the key of the entry at the chosen position
            playerViewModel.selectVideoTrack(((Number) ((Map.Entry) CollectionsKt.elementAt((Iterable) ((Map) this.streamMap.getValue()).entrySet(), intValue)).getKey()).intValue());
        } else if (this.uiState.getStreamId() != intValue) {
            SelectStreamKt.onStreamSelect(playerViewModel, false, intValue);
        }
        return Unit.INSTANCE;
    }
}
