/*
 * Keeps the arguments of one SearchContent call so the call can be repeated later. invoke takes a
 * Composer and a boxed Integer and calls SearchKt.SearchContent with the stored modifier, three
 * booleans, items, list and grid states and three callbacks. The flags passed on are built from
 * the stored changed value, not from the second argument. Every field is final, so each invoke
 * repeats exactly the same arguments.
 */
package app.ui.lambda;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.search.SearchKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchContentFunction implements Function2 {
    /**
     * Flag bits kept from the first call. invoke ORs in bit 0 and passes the result through
     * RecomposeScopeImplKt.updateChangedFlags before handing it to SearchContent.
     */
    public final int changed;
    public final boolean enabled;
    public final boolean expanded;
    public final LazyGridState gridState;
    public final List items;
    public final LazyListState listState;
    public final Modifier modifier;
    public final Function1 onItemClick;
    public final Function1 onQueryChange;
    public final Function1 onSearch;
    public final boolean selected;

    public SearchContentFunction(Modifier modifier, boolean expanded, boolean selected, boolean enabled, List items, LazyListState listState, LazyGridState gridState, Function1 onItemClick, Function1 onQueryChange, Function1 onSearch, int changed) {
        this.modifier = modifier;
        this.expanded = expanded;
        this.selected = selected;
        this.enabled = enabled;
        this.items = items;
        this.listState = listState;
        this.gridState = gridState;
        this.onItemClick = onItemClick;
        this.onQueryChange = onQueryChange;
        this.onSearch = onSearch;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object flagsValue) {
        // A first argument that is not a Composer throws ClassCastException here, before
        // SearchContent runs.
        Composer composer = (Composer) composerValue;
        ((Integer) flagsValue).intValue();
        // The second argument is unboxed but not used. For example, a stored changed of 4 becomes
        // 5 before updateChangedFlags sees it.
        SearchKt.SearchContent(this.modifier, this.expanded, this.selected, this.enabled, this.items, this.listState, this.gridState, this.onItemClick, this.onQueryChange, this.onSearch, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        // Returns Unit.INSTANCE because a Function2 must return an object and SearchContent gives
        // no value.
        return Unit.INSTANCE;
    }
}
