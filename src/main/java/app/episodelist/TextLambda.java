/*
 * Two unrelated replays share one class, selected by the type that each constructor fixes. Type 0
 * holds a color, TextStyle and content lambda and calls DialogKt.ProvideContentStyle with a
 * changed value refreshed from 385. Type 1 holds an OffsetProvider, Modifier and size and calls
 * AndroidCursorHandle_androidKt.a with a value refreshed from 1.
 */
package app.episodelist;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.quavario.tokuplay.ui.component.DialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final int type;
    /**
     * Color for type 0, size for type 1; both are held as a long.
     */
    public final long colorOrSize;
    /**
     * TextStyle for type 0, OffsetProvider for type 1; invoke casts it back according to type.
     */
    public final Object styleOrProvider;
    /**
     * Content lambda for type 0, Modifier for type 1.
     */
    public final Object contentOrModifier;

    /**
     * Always produces type 0.
     */
    public TextLambda(long color, TextStyle style, ComposableLambdaImpl text, int flags) {
        this.type = 0;
        this.colorOrSize = color;
        this.styleOrProvider = style;
        this.contentOrModifier = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) composerArg;
                Integer changed = (Integer) changedArg;
                changed.getClass();
                // 385 already has its lowest bit set, so it is refreshed as is on every call.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
                DialogKt.ProvideContentStyle(this.colorOrSize, (TextStyle) this.styleOrProvider, (ComposableLambdaImpl) this.contentOrModifier, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                Integer changed = (Integer) changedArg;
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // The casts rely on the type-1 constructor's field layout.
                AndroidCursorHandle_androidKt.a((OffsetProvider) this.styleOrProvider, (Modifier) this.contentOrModifier, this.colorOrSize, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always produces type 1. size lands in colorOrSize, which the default branch passes on as a
     * long.
     */
    public TextLambda(OffsetProvider offsetProvider, Modifier modifier, long size, int flags) {
        this.type = 1;
        this.styleOrProvider = offsetProvider;
        this.contentOrModifier = modifier;
        this.colorOrSize = size;
    }
}
