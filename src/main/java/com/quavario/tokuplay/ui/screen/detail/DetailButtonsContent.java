/*
 * Composable body that sets up a clickable detail-screen control. It decides from the changed bits
 * whether this group must run, then builds a modifier with a key handler tied to the scope and
 * scroll state, fixed padding, fixed colors, and a click callback tied to the UI state and the
 * supplied callback. All of these, plus a label block, are passed to ButtonKt.a. Both callbacks
 * are cached in the composer's slots and rebuilt only when their inputs change.
 */
package com.quavario.tokuplay.ui.screen.detail;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.key.KeyInputModifierKt;

import app.callbacks2.SwitchableProducer0;
import app.ui.DetailScreenBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DetailButtonsContent implements Function2 {
    public final CoroutineScope scope;
    public final ScrollState scrollState;
    public final DetailUiState uiState;
    public final Function0 callback;

    public DetailButtonsContent(CoroutineScope coroutineScope, ScrollState scrollState, DetailUiState detailUiState, Function0 function0) {
        this.scope = coroutineScope;
        this.scrollState = scrollState;
        this.uiState = detailUiState;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Worked values: changed bits of 2 give false, so the group may be skipped, while 0 or 3
        // give true.
        boolean shouldCompose = (intValue & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Otherwise the composer skips the unchanged group.
        if (composerImpl.N(intValue & 1, shouldCompose)) {
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier modifier = SizeKt.c(RowScopeInstance.a.a(companion, 1.0f), 40);
            CoroutineScope coroutineScope = this.scope;
            boolean scopeChanged = composerImpl.h(coroutineScope);
            ScrollState scrollState = this.scrollState;
            boolean keyHandlerChanged = scopeChanged | composerImpl.f(scrollState);
            Object keyHandler = composerImpl.K();
            Object empty = Composer.Companion.a;
            // The handler is rebuilt when either input changed, or when the slot still holds the
            // Composer.Companion.a marker, as on the first pass. Otherwise the cached handler is
            // reused, which keeps the modifier's function stable.
            if (keyHandlerChanged || keyHandler == empty) {
                keyHandler = new DetailComponentKt$DetailButtons$1$1$1$1(scrollState, coroutineScope);
                composerImpl.g0(keyHandler);
            }
            Modifier keyModifier = KeyInputModifierKt.a(modifier, (Function1) keyHandler);
            float f = 8;
            // Padding is start 14, top 8, end 16 and bottom 8, with f shared by both vertical
            // sides.
            PaddingValuesImpl padding = new PaddingValuesImpl(14, f, 16, f);
            // The enabled and disabled pairs reuse the same two theme colors, so the control looks
            // the same in either state.
            ButtonColors buttonColors = new ButtonColors(MaterialTheme.a(composerImpl).o, MaterialTheme.a(composerImpl).n, MaterialTheme.a(composerImpl).o, MaterialTheme.a(composerImpl).n);
            DetailUiState detailUiState = this.uiState;
            boolean stateChanged = composerImpl.h(detailUiState);
            Function0 function0 = this.callback;
            boolean clickChanged = stateChanged | composerImpl.f(function0);
            Object onClick = composerImpl.K();
            // Same caching as the key handler, keyed on the UI state and the supplied callback.
            if (clickChanged || onClick == empty) {
                onClick = new SwitchableProducer0(14, detailUiState, function0);
                composerImpl.g0(onClick);
            }
            ButtonKt.a((Function0) onClick, keyModifier, false, null, buttonColors, null, null, padding, ComposableLambdaKt.b(1777883768, new DetailScreenBlock(detailUiState, 5), composerImpl), composerImpl, 817889280, 364);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }
}
