/*
 * Holds the arguments of one GridColumn call, including the fixed grid cells, column count, grid
 * state and arrangements, and replays it whenever it is invoked with a Composer and a boxed
 * changed value. Each invoke refreshes the stored changed flags with the lowest bit set, passes
 * defaultFlags untouched and returns Unit.
 */
package app.episodelist;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.grid.GridCells$Fixed;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.component.ColumnKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyGridLambda implements Function2 {
    public final Modifier modifier;
    /**
     * cells and columnCount are both handed to GridColumn as given; this class does not check them
     * against each other.
     */
    public final GridCells$Fixed cells;
    public final int columnCount;
    /**
     * The same LazyGridState object is passed on every invoke, so its state is shared with whoever
     * built this instance.
     */
    public final LazyGridState state;
    public final PaddingValuesImpl padding;
    public final Arrangement.Vertical verticalArrangement;
    public final Arrangement.Horizontal horizontalArrangement;
    public final boolean scrollEnabled;
    /**
     * The item builder is forwarded to GridColumn and never called here.
     */
    public final Function1 content;
    public final int changedFlags;
    public final int defaultFlags;

    public LazyGridLambda(Modifier modifier, GridCells$Fixed cells, int columnCount, LazyGridState state, PaddingValuesImpl padding, Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, boolean scrollEnabled, Function1 content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.cells = cells;
        this.columnCount = columnCount;
        this.state = state;
        this.padding = padding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.scrollEnabled = scrollEnabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // Throws NullPointerException if changedArg is null; its value is not otherwise used.
        changed.getClass();
        // The OR sets the lowest bit before refreshing. For example, a stored 0 becomes 1, and a
        // stored 8 becomes 9.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The Composer from invoke goes in just before the two flag words; all other arguments
        // come straight from the fields.
        ColumnKt.GridColumn(this.modifier, this.cells, this.columnCount, this.state, this.padding, this.verticalArrangement, this.horizontalArrangement, this.scrollEnabled, this.content, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
