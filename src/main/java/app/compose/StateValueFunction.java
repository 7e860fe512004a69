/*
 * Wraps one MutableState as a no-argument function, and its kind decides whether invoking it reads
 * the state, derives a value from it, or writes a fixed Boolean into it. Write kinds return Unit.
 * Read kinds cast the stored value to the type that kind expects, so a state holding another type
 * makes the cast throw ClassCastException.
 */
package app.compose;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.quavario.tokuplay.ui.screen.player.PlayerUiState;
import com.quavario.tokuplay.ui.screen.update.UpdateUiState;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateValueFunction implements Function0 {
    public final int kind;
    /**
     * The only state each kind touches; a write replaces its value for every holder of this same
     * instance.
     */
    public final MutableState state;

    public StateValueFunction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.state.getValue();
                // A null is passed to InlineClassHelperKt.d with the message shown; if that call
                // returns, KotlinNothingValueException is thrown, so this kind never returns null.
                if (layoutCoordinates == null) {
                    InlineClassHelperKt.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return layoutCoordinates;
            case 1:
                MutableState mutableState = this.state;
                // Reads the state twice and returns true when its state field equals 2 or
                // isLoading is set; for example, state 1 with isLoading false gives false, while
                // state 2 gives true whatever isLoading holds.
                return Boolean.valueOf(((PlayerUiState) mutableState.getValue()).state == 2 || ((PlayerUiState) mutableState.getValue()).isLoading);
            case 2:
                // Kinds 2, 10 to 15, 20 to 22, 25, 28 and any unlisted value store false; kinds 4
                // to 9, 23, 24 and 26 store true.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                // Only the cast is applied; the stored RippleAlpha is returned as it is.
                return (RippleAlpha) this.state.getValue();
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                // Dividing by 100.0f yields a float fraction: a progress of 45 gives 0.45f, and an
                // int progress is promoted first, so it is not truncated.
                return Float.valueOf(((UpdateUiState) this.state.getValue()).progress / 100.0f);
            case 17:
                // Builds new interval content on each call from the function the state holds at
                // that moment, and kind 18 below does the same for grids.
                return new LazyListIntervalContent((Function1) this.state.getValue());
            case 18:
                return new LazyGridIntervalContent((Function1) this.state.getValue());
            case 19:
                // The state holds a Function0; it is invoked on every call and its result is cast
                // to LazyLayoutItemProvider.
                return (LazyLayoutItemProvider) ((Function0) this.state.getValue()).invoke();
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                // Calling booleanValue() makes a null state throw NullPointerException here
                // instead of returning null.
                Boolean bool = (Boolean) this.state.getValue();
                bool.booleanValue();
                return bool;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
