/*
 * Stores the arguments of a composable call so it can be run again later as a Function2 that takes
 * a Composer and an Integer. The kind chosen at construction selects which composable is called
 * and how the three stored objects and the changed int are passed. Constructors with fixed
 * argument types also fix the kind, while the two general ones take it as a parameter. Each invoke
 * unboxes or null-checks the second argument as an Integer, which throws if it is null or of
 * another type. It then calls the composable with the given Composer and a computed changed mask,
 * and returns Unit.
 */
package app.compose;

import android.content.Context;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowOverflow;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.quavario.tokuplay.ui.screen.detail.DetailComponentKt;
import com.quavario.tokuplay.ui.screen.detail.DetailUiState;
import com.quavario.tokuplay.ui.screen.player.PlayerDialogsKt;
import com.quavario.tokuplay.ui.screen.player.PlayerOptionsKt;
import com.quavario.tokuplay.ui.screen.player.PlayerPipKt;
import com.quavario.tokuplay.ui.screen.player.PlayerUiState;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Most kinds turn this int into the changed mask. Kinds 2 and 9 pass it as an ordinary int
     * argument and build the mask from the constant 1, and kind 5 passes it after the mask.
     */
    public final int changed;

    /**
     * General five-argument form: changed comes first, then the kind, then the three objects in
     * field order.
     */
    public ComposableLambdaWrapper(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComposableLambdaImpl composableLambdaImpl = ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.a;
                ((Integer) obj2).getClass();
                // OR-ing 1 sets bit 0 before updateChangedFlags runs; for example, a stored
                // changed of 6 becomes 7, and that result is what the composable receives as its
                // mask.
                BasicTextContextMenuProviderKt.a((Modifier) this.firstArg, (ProvidableCompositionLocal) this.secondArg, (ComposableLambdaImpl) this.thirdArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                PlayerDialogsKt.PlayerDialogs((NavController) this.firstArg, (PlayerViewModel) this.secondArg, (PlayerUiState) this.thirdArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                // Here changed is a plain argument in the third position, so the mask is built
                // from the constant 1 alone.
                PlayerOptionsKt.OptionList((String) this.firstArg, (List) this.secondArg, this.changed, (Function1) this.thirdArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                PlayerPipKt.PipListener((Context) this.firstArg, (Function0) this.secondArg, (Function0) this.thirdArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).getClass();
                AndroidSelectionHandles_androidKt.a((OffsetProvider) this.firstArg, (Alignment) this.secondArg, (ComposableLambdaImpl) this.thirdArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).getClass();
                // The mask comes from the constant 1, and the stored int goes last, after it; it
                // is the second int given to the Modifier, ContextMenuColors and Function1
                // constructor.
                ContextMenuUi_androidKt.b((Modifier) this.firstArg, (ContextMenuColors) this.secondArg, (Function1) this.thirdArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1), this.changed);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).getClass();
                // Passes secondArg before firstArg, colors before modifier, which is the reverse
                // of how the fields are named.
                ContextMenuUi_androidKt.a((ContextMenuColors) this.secondArg, (Modifier) this.firstArg, (ComposableLambdaImpl) this.thirdArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                ((ComposableLambdaImpl) this.thirdArg).c(this.firstArg, this.secondArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).getClass();
                int iA = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Arrangement.Horizontal horizontal = Arrangement.a;
                Arrangement.Horizontal horizontal2 = Arrangement.a;
                FlowLayoutKt.b((Modifier) this.firstArg, (FlowRowOverflow) this.secondArg, (ComposableLambdaImpl) this.thirdArg, (Composer) obj, iA);
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).getClass();
                // The stored changed sits between the second and third stored objects as a plain
                // int, and the mask again starts from 1.
                LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) this.firstArg, this.secondArg, this.changed, this.thirdArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).getClass();
                DetailComponentKt.ContinueProgress((Modifier) this.firstArg, (Context) this.secondArg, (DetailUiState) this.thirdArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 11 and every unlisted value land here and expect a text context menu session, a
            // data provider and a Function0.
            default:
                ((Integer) obj2).intValue();
                DefaultTextContextMenuDropdownProvider_androidKt.c((TextContextMenuSession) this.firstArg, (TextContextMenuDataProvider) this.secondArg, (Function0) this.thirdArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 0 for a Modifier, a composition local and a lambda; changed is stored as given
     * and OR-ed with 1 only at invoke time.
     */
    public ComposableLambdaWrapper(Modifier modifier, ProvidableCompositionLocal providableCompositionLocal, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.kind = 0;
        ComposableLambdaImpl defaultContent = ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.a;
        this.firstArg = modifier;
        this.secondArg = providableCompositionLocal;
        this.thirdArg = composableLambdaImpl;
        this.changed = i;
    }

    /**
     * Fixes kind 8, with the same layout as kind 0 except that secondArg holds a FlowRowOverflow.
     */
    public ComposableLambdaWrapper(Modifier modifier, FlowRowOverflow flowRowOverflow, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.kind = 8;
        Arrangement.Horizontal horizontal = Arrangement.a;
        Arrangement.Horizontal horizontal2 = Arrangement.a;
        this.firstArg = modifier;
        this.secondArg = flowRowOverflow;
        this.thirdArg = composableLambdaImpl;
        this.changed = i;
    }

    /**
     * Fixes kind 5 and stores the second int as changed, which invoke passes after the mask.
     */
    public ComposableLambdaWrapper(Modifier modifier, ContextMenuColors contextMenuColors, Function1 function1, int i, int i2) {
        this.kind = 5;
        this.firstArg = modifier;
        this.secondArg = contextMenuColors;
        this.thirdArg = function1;
        this.changed = i2;
    }

    /**
     * Fixes kind 6, putting the colors in secondArg and the modifier in firstArg so that invoke
     * can pass them in its own order.
     */
    public ComposableLambdaWrapper(ContextMenuColors contextMenuColors, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.kind = 6;
        this.secondArg = contextMenuColors;
        this.firstArg = modifier;
        this.thirdArg = composableLambdaImpl;
        this.changed = i;
    }

    /**
     * Fixes kind 7: the lambda goes in thirdArg, and the two plain objects go in firstArg and
     * secondArg in the order given.
     */
    public ComposableLambdaWrapper(ComposableLambdaImpl composableLambdaImpl, Object obj, Object obj2, int i) {
        this.kind = 7;
        this.thirdArg = composableLambdaImpl;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.changed = i;
    }

    /**
     * Six-argument general form: the last int is the kind and the first is changed, so swapping
     * them selects a different branch without any error.
     */
    public ComposableLambdaWrapper(Object obj, Object obj2, int i, Object obj3, int i2, int i3) {
        this.kind = i3;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.changed = i;
        this.thirdArg = obj3;
    }
}
