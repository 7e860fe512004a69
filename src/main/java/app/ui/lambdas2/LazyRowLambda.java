/*
 * Holds the arguments of a horizontally arranged lazy list call so Compose can replay it by
 * invoking this object with a Composer. invoke passes the stored modifier, list state, padding,
 * arrangement, alignment, fling, scroll and overscroll settings and item content to LazyDslKt.b,
 * together with two flag words.
 */
package app.ui.lambdas2;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda implementation that renders horizontally scrollable lazy content.
 */
public final class LazyRowLambda implements Function2 {
	/**
	 * The padding is typed as the concrete PaddingValuesImpl, not the PaddingValues interface, so
	 * callers must supply that implementation.
	 */
	public LazyRowLambda(Modifier modifier,
                         LazyListState lazyListState,
                         PaddingValuesImpl paddingValues,
                         Arrangement.Horizontal horizontal,
                         Alignment.Vertical vertical,
                         FlingBehavior flingBehavior,
                         boolean userScrollEnabled,
                         OverscrollEffect overscrollEffect,
                         Function1 items,
                         int changed, int changedFlags) {
		this.modifier = modifier;
		this.listState = lazyListState;
		this.contentPadding = paddingValues;
		this.horizontalArrangement = horizontal;
		this.verticalAlignment = vertical;
		this.flingBehavior = flingBehavior;
		this.userScrollEnabled = userScrollEnabled;
		this.overscrollEffect = overscrollEffect;
		this.content = items;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		Composer currentComposer = (Composer) composer;
		((Integer) changed).intValue();
		// The first flag word comes from the fixed value 385 run through updateChangedFlags rather
		// than from any stored field, so it is identical on every invocation. The incoming changed
		// argument is only unboxed.
		int flags = RecomposeScopeImplKt.updateChangedFlags(385);
		// The stored changedFlags is passed unaltered as the final argument, after the Composer.
		LazyDslKt.b(modifier, listState, contentPadding, horizontalArrangement, verticalAlignment, flingBehavior, userScrollEnabled, overscrollEffect, content, currentComposer, flags, changedFlags);
		return Unit.INSTANCE;
	}

	public final Modifier modifier;
	public final LazyListState listState;
	public final PaddingValuesImpl contentPadding;
	public final Arrangement.Horizontal horizontalArrangement;
	public final Alignment.Vertical verticalAlignment;
	public final FlingBehavior flingBehavior;
	public final boolean userScrollEnabled;
	public final OverscrollEffect overscrollEffect;
	public final Function1 content;
	public final int changedFlags;
}
