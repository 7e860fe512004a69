/*
 * Captures a modifier, a reverse-sort flag, a loading flag and two one-argument callbacks. When
 * invoked with a Composer, it calls DetailRelatedSortBar with them and a fixed flag value, then
 * returns Unit.
 */
package detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.detail.DetailRelatedKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailRelatedComposable implements Function2 {
  public final Modifier $modifier;

  public final boolean $sortReversed;

  public final boolean $isLoading;

  public final Function1 $onToggleSort;

  public final Function1 $onLoadMore;

  public DetailRelatedComposable(Modifier modifier, boolean sortReversed, boolean isLoading, Function1 onToggleSort, Function1 onLoadMore, int changedBits) {
    this.$modifier = modifier;
    this.$sortReversed = sortReversed;
    this.$isLoading = isLoading;
    this.$onToggleSort = onToggleSort;
    this.$onLoadMore = onLoadMore;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    final Composer it = (Composer)composerArg;
    final int i = (Integer)changedArg;
    // changed flags are fixed for this call site
    final int updated = RecomposeScopeImplKt.updateChangedFlags(391);
    // sortReversed must precede isLoading, and onToggleSort must precede onLoadMore; each pair
    // shares a type, so the compiler would not catch a swap.
    DetailRelatedKt.DetailRelatedSortBar(this.$modifier, $sortReversed, $isLoading, $onToggleSort, $onLoadMore, (Composer)it, updated);
    return Unit.INSTANCE;
  }
}
