/*
 * Holds all arguments of one ContentItemCard call and repeats that call whenever invoke gets a
 * Composer. The second argument is only cast to Integer and null-checked; its value is not used.
 * The two float sizes, the state booleans, the three callbacks and the two change masks are all
 * final and set once in the constructor.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.domain.model.Content;
import com.quavario.tokuplay.ui.component.item.ContentItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentItemRowComposable implements Function2 {
    public final Function1 onClick;
    public final Content content;
    public final Function1 onLongClick;
    public final boolean highlighted;
    public final float height;
    public final boolean selected;
    public final boolean watched;
    public final int index;
    public final float width;
    public final boolean favorite;
    public final Function1 onMore;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of changed is set before updateChangedFlags, while changedFlags is passed as is.
        // Arguments are positional: after index come width, height, selected, favorite, watched
        // and highlighted, which is not the order the fields are declared in.
        ContentItemKt.ContentItemCard(this.modifier, this.enabled, this.content, this.index, this.width, this.height, this.selected, this.favorite, this.watched, this.highlighted, this.onClick, this.onLongClick, this.onMore, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFlags);
        return Unit.INSTANCE;
    }

    /**
     * Stores each value as given without checks; the parameter order matches ContentItemCard's.
     */
    public ContentItemRowComposable(Modifier modifier, boolean enabled, Content content, int index, float width, float height, boolean selected, boolean favorite, boolean watched, boolean highlighted, Function1 onClick, Function1 onLongClick, Function1 onMore, int changed, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.index = index;
        this.width = width;
        this.height = height;
        this.selected = selected;
        this.favorite = favorite;
        this.watched = watched;
        this.highlighted = highlighted;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onMore = onMore;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }
}
