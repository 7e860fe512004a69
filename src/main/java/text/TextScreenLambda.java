/*
 * Zero-argument callback that multiplexes thirteen unrelated actions over one captured object.
 * kind decides both how the object is cast and what happens: attaching a Recreator to a
 * saved-state owner's lifecycle, scaling an episode's progress, reading a list size, building a
 * scroller position or a polymorphic serial descriptor, selecting home tab 0, closing a
 * context-menu session, and others. Any kind outside 0 to 11 falls to the toolbar-node branch.
 */
package text;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.window.PopupProperties;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;

import com.quavario.tokuplay.domain.model.Episode;
import com.quavario.tokuplay.ui.screen.home.HomeViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

import app.lambdas.ComposeLambdaDispatcher;

public final class TextScreenLambda implements Function0 {
  public final int kind;

  /**
   * Its runtime type must match the branch that kind selects; a mismatch throws ClassCastException
   * at that branch's cast.
   */
  public final Object captured;

  public TextScreenLambda(Object captured, int n) {
    this.kind = n;
    this.captured = captured;
  }

  @Override
  public final Object invoke() {
    int n = this.kind;
    Object target = this.captured;
    switch (n) {
      case 0: {
        SavedStateRegistryOwner owner = (SavedStateRegistryOwner)target;
        // The same owner supplies the lifecycle and is also wrapped by the new Recreator passed to
        // its a method.
        owner.getLifecycle().a(new Recreator(owner));
        return Unit.INSTANCE;
      }
      case 1: {
        // Boxed as a Float; a progress of 45 gives 0.45f.
        return ((Episode)target).progress / 100.0F;
      }
      case 2: {
        // The size at the moment of the call, boxed as an Integer.
        return ((SnapshotStateList)target).size();
      }
      case 3: {
        Orientation orientation = (Orientation)target;
        // A new position starting at 0.0F is built on every call, so no state is shared between
        // invocations.
        return new TextFieldScrollerPosition(orientation, 0.0F);
      }
      case 4: {
        return ((LegacyTextFieldState)target).d();
      }
      case 5: {
        PolymorphicSerializer serializer = (PolymorphicSerializer)target;
        SerialDescriptor[] typeParameters = new SerialDescriptor[0];
        ComposeLambdaDispatcher builder = new ComposeLambdaDispatcher(serializer, 7);
        // The descriptor is named kotlinx.serialization.Polymorphic, has no type parameters and
        // uses the builder above; it is then combined with the serializer's a field.
        return ContextAwareKt.b(SerialDescriptorsKt.c("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN.a, typeParameters, builder), serializer.a);
      }
      case 6: {
        // Only element 0 is read, so an empty list throws IndexOutOfBoundsException.
        return ((KType)((ArrayList)target).get(0)).getClassifier(); 
      }
      case 7: {
        ((HomeViewModel)target).onSelectTab(0);
        return Unit.INSTANCE;
      }
      case 8: {
        // The result of h() is cast to LazyListMeasureResult before its n field is read.
        return ((LazyListMeasureResult)((LazyListState)target).h()).n;
      }
      case 9: {
        SerialDescriptorImpl descriptor = (SerialDescriptorImpl)target;
        return PluginGeneratedSerialDescriptorKt.a(descriptor, descriptor.k);
      }
      case 10: {
        return ((TextContextMenuDataProvider)target).data();
      }
      case 11: {
        TextContextMenuSession session = (TextContextMenuSession)target;
        // touches the dropdown provider's static state before closing
        PopupProperties popupProperties = DefaultTextContextMenuDropdownProvider_androidKt.a;
        session.close();
        return Unit.INSTANCE;
      }
      default: {
        TextContextMenuToolbarHandlerNode node = (TextContextMenuToolbarHandlerNode)target;
        boolean enabled = node.E;
        // a is called only when node.E is true; otherwise the shared TextContextMenuData.b
        // constant is returned.
        return enabled ? TextContextMenuModifierKt.a(node) : TextContextMenuData.b;
      }
        
    }
  }
}
