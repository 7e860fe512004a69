/*
 * One class serves three roles chosen by type. Type 2, from the first constructor, replays a
 * SearchBar call. Type 0, from the second constructor, composes a DialogButtonRow whose content is
 * a new type-1 instance with the same captured values. Type 1 calls ButtonKt.b up to twice: with
 * action when action is non-null, and with a remembered SwitchableProducer0 holding callback and
 * state. Both 0 and 1 first consult composerImpl.N and call Q when it returns false.
 */
package app.episodelist;

import app.ui.callbacks.TextLabelLambda;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.callbacks2.SwitchableProducer0;

import com.quavario.tokuplay.ui.component.DialogKt;
import com.quavario.tokuplay.ui.screen.search.SearchKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchScreenLambda implements Function2 {
    public final Function0 action;
    public final Function1 callback;
    public final String text;
    // MutableIntState for types 0 and 1, Function0 for type 2
    public final Object stateOrAction;
    // String label for types 0 and 1, Modifier for type 2
    public final Object labelOrModifier;
    public final int type;

    /**
     * Always yields type 2. modifier goes into labelOrModifier and secondAction into
     * stateOrAction, matching the casts in the default branch of invoke.
     */
    public SearchScreenLambda(Modifier modifier, String text, Function1 callback, Function0 action, Function0 secondAction, int flags) {
        this.type = 2;
        this.labelOrModifier = modifier;
        this.text = text;
        this.callback = callback;
        this.action = action;
        this.stateOrAction = secondAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int type = this.type;
        Object stateOrAction = this.stateOrAction;
        String text = this.text;
        Function1 callback = this.callback;
        Function0 action = this.action;
        Object labelOrModifier = this.labelOrModifier;
        Composer composer = (Composer) composerArg;
        switch (type) {
            case 0: {
                MutableIntState state = (MutableIntState) stateOrAction;
                String label = (String) labelOrModifier;
                int changed = (Integer) changedArg;
                float spacing = DialogKt.defaultHorizontalSpacing;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The arguments to N come from the low bits of changed. For example, changed 2
                // gives (0, false), changed 3 gives (1, true), and changed 0 gives (0, true).
                if (!composerImpl.N(changed & 1, (changed & 3) != 2)) {
                    composerImpl.Q();
                } else {
                    // The nested instance is type 1 and shares action, callback, text, state and
                    // label. 384 is passed as DialogButtonRow's changed value.
                    DialogKt.DialogButtonRow(0.0f, 0.0f, ComposableLambdaKt.b(-1248785553, new SearchScreenLambda(action, callback, text, state, label, 1), composerImpl), composerImpl, 384);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MutableIntState state = (MutableIntState) stateOrAction;
                String label = (String) labelOrModifier;
                int changed = (Integer) changedArg;
                float spacing = DialogKt.defaultHorizontalSpacing;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.N(changed & 1, (changed & 3) != 2)) {
                    // Each side passes its own key to V, 436355619 when action is null and
                    // 436355620 otherwise. Both are followed by the same p(false).
                    if (action == null) {
                        composerImpl.V(436355619);
                    } else {
                        composerImpl.V(436355620);
                        ButtonKt.b(action, null, false, null, null, null, ComposableLambdaKt.b(-1344795745, new TextLabelLambda(text, 3), composerImpl), composerImpl, 805306368, 510);
                    }
                    composerImpl.p(false);
                    // A new SwitchableProducer0 is created and handed to g0 when f(callback)
                    // returns true or K returns Composer.Companion.a. Otherwise the object
                    // returned by K is reused.
                    boolean callbackChanged = composerImpl.f(callback);
                    Object remembered = composerImpl.K();
                    if (callbackChanged || remembered == Composer.Companion.a) {
                        remembered = new SwitchableProducer0(12, callback, state);
                        composerImpl.g0(remembered);
                    }
                    // The remembered object is cast to Function0, so whatever K returns on this
                    // path must be that type.
                    ButtonKt.b((Function0) remembered, null, false, null, null, null, ComposableLambdaKt.b(1991039340, new TextLabelLambda(label, 4), composerImpl), composerImpl, 805306368, 510);
                } else {
                    composerImpl.Q();
                }
                return Unit.INSTANCE;
            }
            // Any type other than 0 and 1 reaches this branch. The casts assume the first
            // constructor's layout, so a type-0 or type-1 field layout here would throw
            // ClassCastException on the Modifier cast unless label is null.
            default: {
                Modifier modifier = (Modifier) labelOrModifier;
                Function0 secondAction = (Function0) stateOrAction;
                Integer changed = (Integer) changedArg;
                changed.getClass();
                // A constant 1 is refreshed, so the changed value given to SearchBar does not
                // depend on changedArg.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchKt.SearchBar(modifier, text, callback, action, secondAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Used for types 0 and 1. state goes into stateOrAction and label into labelOrModifier, which
     * the first two switch cases cast back.
     */
    public SearchScreenLambda(Function0 action, Function1 callback, String text, MutableIntState state, String label, int type) {
        this.type = type;
        this.action = action;
        this.callback = callback;
        this.text = text;
        this.stateOrAction = state;
        this.labelOrModifier = label;
    }
}
