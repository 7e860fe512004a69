/*
 * Lets one of several text context menu composables be run again with a captured modifier, content
 * lambda and flags. invoke casts the composer, checks that the second argument is an Integer and
 * adjusts the flags once; the variant then picks the provider function that receives all four
 * values.
 */
package app.contextmenu;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContextMenuContent implements Function2 {
    // Chooses which composable invoke calls.
    public final int variant;
    public final Modifier modifier;
    public final ComposableLambdaImpl content;
    public final int flags;

    public TextContextMenuContent(Modifier modifier, ComposableLambdaImpl content, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The adjusted flags are computed before the switch, so every variant gets the stored
        // flags with bit 0 set, passed through updateChangedFlags; stored flags of 4 enter as 5.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Variants 0 and 1 go to the toolbar provider, 2 goes to the dropdown provider, and 3 and
        // any other value go to the platform default providers.
        switch (this.variant) {
            case 0:
                AndroidTextContextMenuToolbarProvider_androidKt.a(this.modifier, this.content, composer, i);
                return Unit.INSTANCE;
            case 1:
                AndroidTextContextMenuToolbarProvider_androidKt.b(this.modifier, this.content, composer, i);
                return Unit.INSTANCE;
            case 2:
                DefaultTextContextMenuDropdownProvider_androidKt.d(this.modifier, this.content, composer, i);
                return Unit.INSTANCE;
            case 3:
                PlatformDefaultTextContextMenuProviders_androidKt.b(this.modifier, this.content, composer, i);
                return Unit.INSTANCE;
            default:
                PlatformDefaultTextContextMenuProviders_androidKt.a(this.modifier, this.content, composer, i);
                return Unit.INSTANCE;
        }
    }
}
