/*
 * Captures every argument of one ContentRowItem call so that call can be repeated later with a
 * given Composer. invoke casts its first argument to Composer, casts the second to Integer and
 * null-checks it without using its value, then redoes the call with the stored fields and returns
 * Unit. Every field is final and set once, so each repeat renders the same content, index, flags
 * and callbacks.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.domain.model.Content;
import com.quavario.tokuplay.ui.component.item.ContentItemKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentItemComposable implements Function2 {
    public final Function1 onClick;
    public final Content content;
    public final Function1 onLongClick;
    public final int index;
    public final Function1 onMore;
    /**
     * Both ints come from the original call and are kept only to be passed back to ContentRowItem
     * on each repeat.
     */
    public final int changed;
    public final int changedFlags;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    public final boolean highlighted;
    public final boolean focused;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments are positional and do not follow field declaration order, so they must match
        // ContentRowItem's parameter list exactly. changed gets bit 0 set before
        // RecomposeScopeImplKt.updateChangedFlags, while changedFlags is passed untouched.
        ContentItemKtKt.ContentRowItem(this.modifier, this.enabled, this.visible, this.content, this.index, this.highlighted, this.focused, this.onClick, this.onLongClick, this.onMore, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFlags);
        return Unit.INSTANCE;
    }

    /**
     * Values are stored as given, with no copies or null checks, in the same order as
     * ContentRowItem's parameters.
     */
    public ContentItemComposable(Modifier modifier, boolean enabled, boolean visible, Content content, int index, boolean highlighted, boolean focused, Function1 onClick, Function1 onLongClick, Function1 onMore, int changed, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.index = index;
        this.highlighted = highlighted;
        this.focused = focused;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onMore = onMore;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }
}
