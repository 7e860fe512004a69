/*
 * Takes a subtitle setting from a UI control and casts it to the type its kind expects: Float for
 * size, Integer for weight and edge type. It restyles the view model's subtitle view at once and
 * then records the value through the view model. Passing a boxed value of the wrong type for the
 * kind makes the cast throw ClassCastException before anything changes.
 */
package com.quavario.tokuplay.ui.screen.player;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.media3.ui.SubtitleView;

import com.quavario.tokuplay.ui.screen.player.util.PlayerHelperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One callback type serves three subtitle settings, chosen by kind. Each branch restyles the
 * current SubtitleView, if there is one, and then hands the value to the matching onUpdateSub* call.
 */
public final class PlayerSubtitleUpdater implements Function1 {
    // 0 = text size, 1 = font weight, otherwise edge type
    public final int kind;
    public final PlayerViewModel viewModel;

    public PlayerSubtitleUpdater(PlayerViewModel playerViewModel, int kind) {
        this.kind = kind;
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // The int cast drops the fraction toward zero, so 14.9f becomes 14. That whole
                // number is both applied and stored, so the view and the saved setting agree.
                int size = (int) ((Float) obj).floatValue();
                PlayerViewModel playerViewModel = this.viewModel;
                SubtitleView m = playerViewModel.getSubtitleView();
                if (m != null) {
                    float applyDimension;
                    Context context = m.getContext();
                    // With no context, the system resources supply the display metrics, so the
                    // sp-to-pixel conversion still has a density to use.
                    Resources system = context == null ? Resources.getSystem() : context.getResources();
                    // size is given in sp and converted to pixels
                    applyDimension = TypedValue.applyDimension(2, size, system.getDisplayMetrics());
                    // This path sets only the fixed text size and does not call applyCaptionStyle,
                    // so weight and edge styling stay as they were.
                    m.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, applyDimension);
                }
                // This runs whether or not a subtitle view exists, so the setting is stored even
                // when nothing is on screen.
                playerViewModel.onUpdateSubSize(size);
                return Unit.INSTANCE;
            case 1:
                int intValue = (Integer) obj;
                PlayerViewModel playerViewModel2 = this.viewModel;
                MutableStateFlow mutableStateFlow = playerViewModel2.uiState;
                SubtitleView m2 = playerViewModel2.getSubtitleView();
                if (m2 != null) {
                    // Size and edge type come from the current uiState and only the weight is new,
                    // so one setting changes while the other two are kept.
                    PlayerHelperKt.applyCaptionStyle(m2, ((PlayerUiState) mutableStateFlow.getValue()).getFontSize(), intValue, ((PlayerUiState) mutableStateFlow.getValue()).getEdgeType());
                }
                playerViewModel2.onUpdateSubWeight(intValue);
                return Unit.INSTANCE;
            default:
                int intValue2 = (Integer) obj;
                PlayerViewModel playerViewModel3 = this.viewModel;
                MutableStateFlow mutableStateFlow2 = playerViewModel3.uiState;
                SubtitleView m3 = playerViewModel3.getSubtitleView();
                if (m3 != null) {
                    // This mirrors the weight branch: the stored size and weight are reused and
                    // only the edge type passed in replaces the old one.
                    PlayerHelperKt.applyCaptionStyle(m3, ((PlayerUiState) mutableStateFlow2.getValue()).getFontSize(), ((PlayerUiState) mutableStateFlow2.getValue()).getFontWeight(), intValue2);
                }
                playerViewModel3.onUpdateSubEdgeType(intValue2);
                return Unit.INSTANCE;
        }
    }
}
