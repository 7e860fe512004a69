/*
 * Constructed with the column's modifier, list state, padding, arrangement, alignment, scroll flag
 * and item builder plus two flag words, then invoked as a Function2 of Composer and boxed changed
 * value. Every invoke issues one ScrollbarColumn call and returns Unit, so repeated invokes send
 * identical arguments apart from the Composer.
 */
package app.episodelist;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.component.ColumnKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Repeats one ScrollbarColumn call with the captured list arguments and content builder. The
 * Composer comes from invoke.
 */
public final class LazyColumnLambda implements Function2 {
    public final Modifier modifier;
    /**
     * The same LazyListState object given to the constructor is handed to ScrollbarColumn on every
     * invoke, so the state it carries is shared with the creator.
     */
    public final LazyListState state;
    public final PaddingValues padding;
    public final Arrangement.Vertical verticalArrangement;
    public final Alignment.Horizontal horizontalAlignment;
    public final boolean scrollEnabled;
    /**
     * Item builder forwarded unchanged to ScrollbarColumn; this class never calls it itself.
     */
    public final Function1 content;
    /**
     * Read on every invoke and never modified, so each replay starts from the value recorded at
     * construction.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public LazyColumnLambda(Modifier modifier, LazyListState state, PaddingValues padding, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, boolean scrollEnabled, Function1 content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.state = state;
        this.padding = padding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.scrollEnabled = scrollEnabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // Throws NullPointerException if changedArg is null; the incoming value is otherwise
        // ignored in favour of the stored flags.
        changed.getClass();
        // The lowest bit of changedFlags is set before RecomposeScopeImplKt.updateChangedFlags, so 6
        // goes in as 7. defaultFlags is forwarded untouched.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments are passed in constructor order, with the Composer from invoke inserted just
        // before the two flag words.
        ColumnKt.ScrollbarColumn(this.modifier, this.state, this.padding, this.verticalArrangement, this.horizontalAlignment, this.scrollEnabled, this.content, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
