/*
 * Replays one of two composable calls when Compose invokes it with a Composer: mode 0 forwards
 * lazy column arguments to LazyDslKt.a, and mode 1 forwards detail screen arguments to
 * DetailComponentKt.DetailContent. Each constructor fixes the mode and stores its arguments in a
 * shared set of fields, so the field names describe only mode 0; invoke casts them back to the
 * types of the chosen mode. In both modes the first flag word gets bit 0 set and the second is
 * passed through unchanged.
 */
package app.ui.lambdas2;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.detail.DetailComponentKt;
import com.quavario.tokuplay.ui.screen.detail.DetailUiState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda implementation that recomposes either a lazy column or the detail screen content.
 */
public final class ScrollableListLambda implements Function2 {
	/**
	 * Selects the branch in invoke: the list constructor sets 0, the detail constructor sets 1.
	 * Any value other than 0 takes the detail branch.
	 */
	public final int mode;
	public final Modifier modifier;
	public final Object listState;
	public final Object contentPadding;
	public final Object verticalArrangement;
	public final Object horizontalAlignment;
	public final Object flingBehavior;
	/**
	 * In mode 1 this carries the enabled flag, which is handed to DetailContent in the same
	 * position.
	 */
	public final boolean userScrollEnabled;
	public final Object overscrollEffect;
	/**
	 * Typed as kotlin.Function so it can hold either the Function1 item content of mode 0 or the
	 * dismiss-chapter Function0 of mode 1.
	 */
	public final Function content;
	public final int changedFlags;
	public final int changedFlags2;

	public ScrollableListLambda(Modifier modifier, LazyListState lazyListState, PaddingValues contentPadding, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 items, int changedFlags, int changedFlags2) {
		this.mode = 0;
		this.modifier = modifier;
		this.listState = lazyListState;
		this.contentPadding = contentPadding;
		this.verticalArrangement = verticalArrangement;
		this.horizontalAlignment = horizontalAlignment;
		this.flingBehavior = flingBehavior;
		this.userScrollEnabled = userScrollEnabled;
		this.overscrollEffect = overscrollEffect;
		this.content = items;
		this.changedFlags = changedFlags;
		this.changedFlags2 = changedFlags2;
	}

	/**
	 * Field mapping in this mode: uiState to listState, scrollState to contentPadding,
	 * onBookmarkClick to verticalArrangement, onScrollProgressSave to horizontalAlignment,
	 * onNotificationToggle to flingBehavior, onSleepTimerClick to overscrollEffect, and
	 * onDismissChapterDialog to content. The default branch of invoke reads them back through the
	 * same mapping.
	 */
	public ScrollableListLambda(Modifier modifier, DetailUiState uiState, boolean enabled, ScrollState scrollState, Function0 onBookmarkClick, Function0 onScrollProgressSave, Function0 onNotificationToggle, Function0 onSleepTimerClick, Function0 onDismissChapterDialog, int changedFlags, int changedFlags2) {
		this.mode = 1;
		this.modifier = modifier;
		this.listState = uiState;
		this.userScrollEnabled = enabled;
		this.contentPadding = scrollState;
		this.verticalArrangement = onBookmarkClick;
		this.horizontalAlignment = onScrollProgressSave;
		this.flingBehavior = onNotificationToggle;
		this.overscrollEffect = onSleepTimerClick;
		this.content = onDismissChapterDialog;
		this.changedFlags = changedFlags;
		this.changedFlags2 = changedFlags2;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		switch (mode) {
			case 0: {
				// These casts rely on mode 0 having been set by the first constructor, whose
				// parameter types match them one for one.
				LazyListState lazyListState = (LazyListState) listState;
				PaddingValues paddingValues = (PaddingValues) contentPadding;
				Arrangement.Vertical vertical = (Arrangement.Vertical) verticalArrangement;
				Alignment.Horizontal horizontal = (Alignment.Horizontal) horizontalAlignment;
				FlingBehavior flingBehavior = (FlingBehavior) this.flingBehavior;
				OverscrollEffect overscrollEffect = (OverscrollEffect) this.overscrollEffect;
				Function1 function1 = (Function1) content;
				Composer currentComposer = (Composer) composer;
				((Integer) changed).intValue();
				// For example, stored flags of 4 become 5 before updateChangedFlags, while
				// changedFlags2 goes to the callee as stored.
				int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				LazyDslKt.a(modifier, lazyListState, paddingValues, vertical, horizontal, flingBehavior, userScrollEnabled, overscrollEffect, function1, currentComposer, flags, changedFlags2);
				return Unit.INSTANCE;
			}
			default: {
				DetailUiState detailUiState = (DetailUiState) listState;
				ScrollState scrollState = (ScrollState) contentPadding;
				Function0<Unit> onBookmarkClick = (Function0<Unit>) verticalArrangement;
				Function0<Unit> onScrollProgressSave = (Function0<Unit>) horizontalAlignment;
				Function0<Unit> onNotificationToggle = (Function0<Unit>) flingBehavior;
				Function0<Unit> onSleepTimerClick = (Function0<Unit>) overscrollEffect;
				Function0<Unit> onDismissChapterDialog = (Function0<Unit>) content;
				Composer currentComposer = (Composer) composer;
				((Integer) changed).getClass();
				int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				// userScrollEnabled carries the enabled flag here. The five callbacks follow the
				// ScrollState, and the Composer and two flag words come last.
				DetailComponentKt.DetailContent(modifier, detailUiState, userScrollEnabled, scrollState, onBookmarkClick, onScrollProgressSave, onNotificationToggle, onSleepTimerClick, onDismissChapterDialog, currentComposer, flags, changedFlags2);
				return Unit.INSTANCE;
			}
		}
	}
}
