/*
 * Packs up to five arguments of one of four composable calls into untyped fields and replays the
 * chosen call when invoked with a Composer. kind decides both how the fields are cast and which
 * function receives them: 0, 1 and 2 go to AsyncImageKt.b, TransitionKt.a and
 * ContextMenuUi_androidKt.c, and any other value calls a stored ComposableLambdaImpl. The
 * six-argument constructor fixes kind at 2 and lays its arguments out as that branch expects.
 * Callers of the general constructor must store objects in the order and types that the chosen
 * branch casts to.
 */
package app.data;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImagePainter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CoreComposeLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int kind;
    /**
     * What first through fifth mean depends on kind: in kind 0 first is a Modifier and third a
     * String, in kind 1 third and fourth are forwarded without a cast, and in the default case
     * first is the ComposableLambdaImpl itself.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int changed;

    public CoreComposeLambda(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // A field holding the wrong type for the stored kind fails with ClassCastException here,
        // not when the object is constructed.
        switch (kind) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                AsyncImagePainter asyncImagePainter = (AsyncImagePainter) this.second;
                String description = (String) this.third;
                Alignment alignment = (Alignment) this.fourth;
                ContentScale contentScale = (ContentScale) this.fifth;
                int imageFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AsyncImageKt.b(modifier, asyncImagePainter, description, alignment, contentScale, composer, imageFlags);
                return Unit.INSTANCE;
            case 1:
                Transition transition = (Transition) this.first;
                Transition.TransitionAnimationState transitionAnimationState = (Transition.TransitionAnimationState) this.second;
                FiniteAnimationSpec finiteAnimationSpec = (FiniteAnimationSpec) this.fifth;
                int transitionFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The third and fourth fields reach TransitionKt.a as plain Object values, so this
                // branch places no type requirement on them.
                TransitionKt.a(transition, transitionAnimationState, this.third, this.fourth, finiteAnimationSpec, composer, transitionFlags);
                return Unit.INSTANCE;
            case 2:
                String label = (String) this.third;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.second;
                Modifier itemModifier = (Modifier) this.first;
                Function3 leadingIcon = (Function3) this.fourth;
                Function0 onClick = (Function0) this.fifth;
                int menuFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContextMenuUi_androidKt.c(label, contextMenuColors, itemModifier, leadingIcon, onClick, composer, menuFlags);
                return Unit.INSTANCE;
            default:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.first;
                // Unlike the other branches, bit 1 is ORed in after updateChangedFlags instead of
                // before; with changed 0 the result is updateChangedFlags(0) | 1.
                int lambdaFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1;
                composableLambdaImpl.invoke(this.second, this.third, this.fourth, this.fifth, composer, lambdaFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a kind 2 instance directly: label goes to third, colors to second and modifier to
     * first, so that the casts in the kind 2 branch line up with the stored objects.
     */
    public CoreComposeLambda(String label, ContextMenuColors colors, Modifier modifier, Function3 leadingIcon, Function0 onClick, int changed) {
        this.kind = 2;
        this.third = label;
        this.second = colors;
        this.first = modifier;
        this.fourth = leadingIcon;
        this.fifth = onClick;
        this.changed = changed;
    }
}
