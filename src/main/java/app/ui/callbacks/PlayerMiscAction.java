/*
 * Groups unrelated no-argument actions behind one Function0. The actions are cycling the video
 * resize mode with a toast, running a callback pair with an index, loading an ad before a removal
 * action, delegating to okhttp's Http2Connection, picking a list item, and building one serial
 * descriptor per enum entry. Fields first and second are untyped and index is an int, and each
 * branch casts them to what its kind expects. The three constructors differ only in argument
 * order, and the first one fixes kind 6.
 */
package app.ui.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.quavario.tokuplay.data.repository.StreamRepository;
import com.quavario.tokuplay.ui.component.DialogKt;
import com.quavario.tokuplay.ui.screen.player.PlayerRemoveAction;
import com.quavario.tokuplay.ui.screen.player.PlayerUiState;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

import okhttp3.internal.http2.Http2Connection;

public final class PlayerMiscAction implements Function0 {
    /**
     * Holds the object the branch acts on, depending on kind: a view model, a callback, a
     * repository, a connection, a selection callback or a name prefix.
     */
    public final Object first;
    public final Object second;
    public final int index;
    public final int kind;

    public PlayerMiscAction(int i, String str, EnumDescriptor enumDescriptor) {
        this.kind = 6;
        this.index = i;
        this.first = str;
        this.second = enumDescriptor;
    }

    public PlayerMiscAction(Function function, Object obj, int i, int i2) {
        this.first = function;
        this.second = obj;
        this.index = i;
        this.kind = i2;
    }

    public PlayerMiscAction(int i, Object obj, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.index = i;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        Object obj = this.first;
        switch (this.kind) {
            case 0:
                PlayerViewModel playerViewModel = (PlayerViewModel) obj;
                Context context = (Context) this.second;
                playerViewModel.showControls(true);
                MutableStateFlow mutableStateFlow = playerViewModel.uiStateFlow;
                // Cycle through the five resize modes
                int mode = (((PlayerUiState) mutableStateFlow.getValue()).resizeMode + 1) % 5;
                Object value;
                // Besides the new mode, a boolean in the copy is set true for modes 1, 3 and 4,
                // and false for modes 0 and 2.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value,
                        PlayerUiState.copy$default((PlayerUiState) value, null, null, null, null, 0, false, false, false, false, false, null,
                        null, 0, 0L, 0L, 0.0F, mode, 0, 0L, 0L, 0L, 0L, null, 0, null, 0, 0.0F, 0, null, null, null,
                        false, false, false, false, false, false, false, false, false, false, false, false, false,
                        false, false, false, false, false, false, mode == 1 || !(mode == 2 || !(mode == 3 || mode == 4)), false, 0, 0, 0, 0, false, -65537, 1073217535)));
                // Names the new mode: 1 is Fixed Width, 2 Fill, 3 Zoom, 4 Default, and 0 Fit. A
                // duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, mode != 1 ? mode != 2 ? mode != 3 ? mode != 4 ? "Fit" : "Default" : "Zoom" : "Fill" : "Fixed Width", 0).show();
                return Unit.INSTANCE;
            // Runs the first callback, then passes index, boxed as an Integer, to the second.
            case 1:
                ((Function0) obj).invoke();
                ((Function1) this.second).invoke(Integer.valueOf(i));
                return Unit.INSTANCE;
            case 2:
                StreamRepository streamRepository = (StreamRepository) obj;
                PlayerRemoveAction playerRemoveAction = (PlayerRemoveAction) this.second;
                // adLoaded is cleared before loadAd(index) starts, and the removal action runs
                // only after both steps.
                streamRepository.adLoaded.setValue(Boolean.FALSE);
                streamRepository.loadAd(i);
                playerRemoveAction.invoke();
                return Unit.INSTANCE;
            // Same steps as kind 2.
            case 3:
                StreamRepository streamRepository2 = (StreamRepository) obj;
                PlayerRemoveAction playerRemoveAction2 = (PlayerRemoveAction) this.second;
                streamRepository2.adLoaded.setValue(Boolean.FALSE);
                streamRepository2.loadAd(i);
                playerRemoveAction2.invoke();
                return Unit.INSTANCE;
            case 4:
                // Besides kind 6, the only branch that returns something other than Unit; it hands
                // back the result of b as is.
                return Http2Connection.b((Http2Connection) obj, i, (List) this.second);
            // Passes the list element at index to the callback; an index outside the list throws
            // IndexOutOfBoundsException.
            case 5:
                float dialogPadding = DialogKt.DialogPadding;
                ((Function1) obj).invoke(((List) this.second).get(i));
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                EnumDescriptor enumDescriptor = (EnumDescriptor) this.second;
                // One slot per enum entry, with index as the count; 0 gives an empty array, and a
                // negative count throws NegativeArraySizeException.
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[i];
                for (int i2 = 0; i2 < i; i2++) {
                    // Each name joins the prefix and the entry with a dot, so prefix Mode and
                    // entry A give Mode.A. The name is passed to d with StructureKind.OBJECT and
                    // no child descriptors.
                    serialDescriptorArr[i2] = SerialDescriptorsKt.d(str + '.' + enumDescriptor.e_3[i2], StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0]);
                }
                return serialDescriptorArr;
        }
    }
}
