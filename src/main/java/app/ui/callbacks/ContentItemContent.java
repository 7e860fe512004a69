/*
 * Wraps a composable call and its captured arguments in a (Composer, Int) function, so calling
 * invoke renders it again. Kinds 0 and 1 render SleepTimerOptions from a label, an enabled flag,
 * the view model and a back callback, and kind 2 renders ContentItem for one content entry. Both
 * constructors fill the same loosely typed fields, and invoke casts them back by kind, so each
 * field's real type depends on which constructor built the object.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.domain.model.Content;
import com.quavario.tokuplay.ui.component.item.ContentItemKt;
import com.quavario.tokuplay.ui.screen.player.PlayerOptionsKt;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentItemContent implements Function2 {
    /**
     * Holds the String label in kinds 0 and 1 and the Modifier in kind 2; invoke casts it by kind,
     * so a value of the wrong type fails with ClassCastException.
     */
    public final Object modifier;
    public final Function onSelect;
    public final Object content;
    public final boolean enabled;
    /**
     * Used as the caller's changed flags in kinds 0 and 1, and as the item position argument in
     * kind 2.
     */
    public final int position;
    public final int kind;

    /**
     * The caller picks kind here. Only 0 and 1 lead to SleepTimerOptions; any other value falls
     * into the ContentItem branch, where the String label fails the cast to Modifier.
     */
    public ContentItemContent(String str, boolean z, PlayerViewModel viewModel, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.modifier = str;
        this.content = viewModel;
        this.onSelect = function0;
        this.position = i;
        this.enabled = z;
    }

    public ContentItemContent(Modifier modifier, Content content, int i, boolean z, Function1 function1, int i2) {
        this.kind = 2;
        this.modifier = modifier;
        this.content = content;
        this.onSelect = function1;
        this.position = i;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) this.modifier;
                PlayerViewModel viewModel = (PlayerViewModel) this.content;
                Function0 onBack = (Function0) this.onSelect;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Sets the lowest bit on the captured flags before they go through
                // updateChangedFlags; for example, stored flags 4 become 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.position | 1);
                PlayerOptionsKt.SleepTimerOptions(str, this.enabled, viewModel, onBack, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Makes the same call as kind 0; the two kinds differ only in the value the caller
            // chose.
            case 1:
                String str2 = (String) this.modifier;
                PlayerViewModel viewModel2 = (PlayerViewModel) this.content;
                Function0 onBack2 = (Function0) this.onSelect;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.position | 1);
                PlayerOptionsKt.SleepTimerOptions(str2, this.enabled, viewModel2, onBack2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Modifier modifier = (Modifier) this.modifier;
                Content content = (Content) this.content;
                Function1 onClick = (Function1) this.onSelect;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // Kind 2 carries no caller flags, so a fixed value is passed instead.
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                ContentItemKt.ContentItem(modifier, content, this.position, this.enabled, onClick, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
