/*
 * Captures every argument of a lazy list call together with three Compose change-flag words, so
 * that Compose can re-run the call later by invoking this object with a Composer. The constructor
 * only stores values. invoke casts the Composer, recomputes the first two flag words, and hands
 * all captured fields, in constructor order, to LazyListKt.a. No field is ever reassigned, so
 * repeated invocations pass the same arguments.
 */
package app.ui.lambdas2;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda implementation that renders a lazy list.
 */
public final class LazyListLambda implements Function2 {
	/**
	 * Arguments are stored one-to-one in fields of the same types. The three trailing ints are the
	 * Compose change-flag words for the wrapped call, and items ends up in the content field.
	 */
	public LazyListLambda(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean reverseLayout, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Alignment.Horizontal horizontalAlignment, Arrangement.Vertical verticalArrangement, Alignment.Vertical verticalAlignment, Arrangement.Horizontal horizontalArrangement, Function1 items, int changedFlags, int changedFlags2, int changedFlags3) {
		this.modifier = modifier;
		this.listState = lazyListState;
		this.contentPadding = paddingValues;
		this.reverseLayout = reverseLayout;
		this.flingBehavior = flingBehavior;
		this.userScrollEnabled = userScrollEnabled;
		this.overscrollEffect = overscrollEffect;
		this.horizontalAlignment = horizontalAlignment;
		this.verticalArrangement = verticalArrangement;
		this.verticalAlignment = verticalAlignment;
		this.horizontalArrangement = horizontalArrangement;
		this.content = items;
		this.changedFlags = changedFlags;
		this.changedFlags2 = changedFlags2;
		this.changedFlags3 = changedFlags3;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		Composer currentComposer = (Composer) composer;
		((Integer) changed).intValue();
		// Bit 0 is set on the first flag word before updateChangedFlags, so a stored value of 6
		// goes in as 7. The incoming changed argument is unboxed, but its value feeds into no
		// flag.
		int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
		// The second word goes through updateChangedFlags without modification, while the third
		// reaches the callee exactly as stored.
		int flags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
		// The Composer sits between the item content and the three flag words, matching the
		// parameter order the callee takes here.
		LazyListKt.a(modifier, listState, contentPadding, reverseLayout, flingBehavior, userScrollEnabled, overscrollEffect, horizontalAlignment, verticalArrangement, verticalAlignment, horizontalArrangement, content, currentComposer, flags, flags2, changedFlags3);
		return Unit.INSTANCE;
	}

	public final Modifier modifier;
	public final LazyListState listState;
	public final PaddingValues contentPadding;
	public final boolean reverseLayout;
	public final FlingBehavior flingBehavior;
	public final boolean userScrollEnabled;
	public final OverscrollEffect overscrollEffect;
	public final Alignment.Horizontal horizontalAlignment;
	public final Arrangement.Vertical verticalArrangement;
	public final Alignment.Vertical verticalAlignment;
	public final Arrangement.Horizontal horizontalArrangement;
	public final Function1 content;
	public final int changedFlags;
	public final int changedFlags2;
	public final int changedFlags3;
}
