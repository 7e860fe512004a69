/*
 * Captures the full argument list of a ListDialog call and replays it when invoked as a
 * two-argument function with a Composer and a boxed changed value. Whatever type holds, invoke
 * makes the same ListDialog call. Two changed-flag words are refreshed through
 * RecomposeScopeImplKt.updateChangedFlags, only the first with its lowest bit set, and are passed
 * with defaultFlags unchanged.
 */
package app.episodelist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.component.DialogKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    /**
     * Selects the switch branch in invoke. 0 takes the first case and every other value takes the
     * default; both make the same call.
     */
    public final int type;
    public final Modifier modifier;
    public final boolean visible;
    public final boolean loading;
    public final String title;
    public final String message;
    public final String placeholder;
    public final List items;
    public final int selectedIndex;
    public final boolean inputEnabled;
    public final boolean listEnabled;
    public final String confirmText;
    public final String dismissText;
    public final Function1 onResult;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function1 content;
    /**
     * changedFlags and changedFlags1 are two separate changed-flag words that become ListDialog's
     * two changed arguments after refreshing.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    /**
     * type is the last constructor parameter. The others follow ListDialog's parameter order,
     * which keeps the forwarding call in invoke a straight copy of the fields.
     */
    public DialogLambda(Modifier modifier, boolean visible, boolean loading, String title, String message, String placeholder, List items, int selectedIndex, boolean inputEnabled, boolean listEnabled, String confirmText, String dismissText, Function1 onResult, Function0 onConfirm, Function0 onDismiss, Function1 content, int changedFlags, int changedFlags1, int defaultFlags, int type) {
        this.type = type;
        this.modifier = modifier;
        this.visible = visible;
        this.loading = loading;
        this.title = title;
        this.message = message;
        this.placeholder = placeholder;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.inputEnabled = inputEnabled;
        this.listEnabled = listEnabled;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.onResult = onResult;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int type = this.type;
        Composer composer = (Composer) composerArg;
        switch (type) {
            case 0: {
                Integer changed = (Integer) changedArg;
                // Throws NullPointerException if changedArg is null; the boxed value itself is not
                // otherwise read.
                changed.getClass();
                // Only the first word gets its lowest bit set. For example, a stored changedFlags
                // of 4 goes in as 5, while a stored changedFlags1 of 4 goes in as 4.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                // The Composer comes from this invoke, not from construction time, so one instance
                // can be replayed against whichever Composer calls it.
                DialogKt.ListDialog(this.modifier, this.visible, this.loading, this.title, this.message, this.placeholder, this.items, this.selectedIndex, this.inputEnabled, this.listEnabled, this.confirmText, this.dismissText, this.onResult, this.onConfirm, this.onDismiss, this.content, composer, updatedFlags, updatedFlags1, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Integer changed = (Integer) changedArg;
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                DialogKt.ListDialog(this.modifier, this.visible, this.loading, this.title, this.message, this.placeholder, this.items, this.selectedIndex, this.inputEnabled, this.listEnabled, this.confirmText, this.dismissText, this.onResult, this.onConfirm, this.onDismiss, this.content, composer, updatedFlags, updatedFlags1, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
