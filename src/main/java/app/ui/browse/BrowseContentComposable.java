/*
 * Wraps one BrowseContent call as a Function2 over a Composer and an int. The constructor captures
 * five layout flags, the item list, the item-click and query-change callbacks, and the changed
 * bits. Each invoke replays BrowseContent with exactly those values on the Composer it is given,
 * then returns Unit.
 */
package app.ui.browse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.browse.BrowseKtKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrowseContentComposable implements Function2 {
  public final boolean $showHeader;

  public final boolean $showFooter;

  public final boolean $showSearch;

  public final boolean $showFilters;

  public final boolean $gridMode;

  public final List $items;

  public final Function1 $onItemClick;

  public final Function1 $onQueryChange;

  public final int $$changed;

  public BrowseContentComposable(boolean showHeader, boolean showFooter, boolean showSearch, boolean showFilters, boolean gridMode, List items, Function1 onItemClick, Function1 onQueryChange, int changedBits) {
    this.$showHeader = showHeader;
    this.$showFooter = showFooter;
    this.$showSearch = showSearch;
    this.$showFilters = showFilters;
    this.$gridMode = gridMode;
    this.$items = items;
    this.$onItemClick = onItemClick;
    this.$onQueryChange = onQueryChange;
    this.$$changed = changedBits;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    // Both casts are unchecked: a first argument that is not a Composer throws ClassCastException,
    // and a null second argument throws NullPointerException on unboxing.
    final Composer it = (Composer)composerArg;
    final int i = (Integer)changedArg;
    int changed = this.$$changed;
    // Sets bit 0 on a copy, so a stored 6 becomes 7; the field itself keeps its value for later
    // replays.
    int forced = changed | 1;
    final int updated = RecomposeScopeImplKt.updateChangedFlags(forced);
    BrowseKtKt.BrowseContent($showHeader, $showFooter, $showSearch, $showFilters, $gridMode, $items, $onItemClick, $onQueryChange, (Composer)it, updated);
    return Unit.INSTANCE;
  }
}
