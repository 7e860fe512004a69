/*
 * Stores the arguments of one GroupItem call, among them a LazyListState and a CoroutineScope, and
 * repeats that call each time invoke gets a Composer. The Integer argument is only cast and
 * null-checked, invoke always returns Unit, and the last argument passed to GroupItem is always 0.
 */
package app.ui2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.domain.model.Group;
import com.quavario.tokuplay.ui.component.item.GroupItemKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GroupItemComposable implements Function2 {
    /**
     * listState and scope are kept as references, so each repeated GroupItem call works on the
     * same list state and scope as the caller.
     */
    public final LazyListState listState;
    public final Group group;
    public final boolean expanded;
    public final CoroutineScope scope;
    public final Function0 onExpand;
    public final Modifier modifier;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;

    /**
     * The changed argument is not kept; invoke always passes
     * RecomposeScopeImplKt.updateChangedFlags(1) regardless of it.
     */
    public GroupItemComposable(Modifier modifier, Group group, CoroutineScope scope, LazyListState listState, boolean expanded, Function0 onExpand, Function1 onItemClick, Function1 onItemLongClick, int changed) {
        this.modifier = modifier;
        this.group = group;
        this.scope = scope;
        this.listState = listState;
        this.expanded = expanded;
        this.onExpand = onExpand;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments are positional in GroupItem's order, with scope before listState, matching the
        // constructor.
        GroupItemKtKt.GroupItem(this.modifier, this.group, this.scope, this.listState, this.expanded, this.onExpand, this.onItemClick, this.onItemLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
