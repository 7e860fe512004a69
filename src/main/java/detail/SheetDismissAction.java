/*
 * Callback taking a Throwable that keeps a separate MutableState visibility flag in step with a
 * SheetState and reports the captured episode to onHide. Kind 0 and every other kind run the same
 * code.
 */
package detail;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import com.quavario.tokuplay.domain.model.Episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both kinds act only when sheetState.isVisible() is false: they clear the visible flag, then pass
 * the episode to onHide.
 */
public final class SheetDismissAction implements Function1 {
  public final int kind;

  public final SheetState $sheetState;

  public final Function1 $onHide;

  public final Episode $episode;

  /**
   * Written only with false in this class; nothing here sets it to true.
   */
  public final MutableState $isVisible$delegate;

  public SheetDismissAction(SheetState sheetState, Function1 onHide, Episode episode, MutableState isVisible, int n) {
    this.kind = n;
    this.$sheetState = sheetState;
    this.$onHide = onHide;
    this.$episode = episode;
    this.$isVisible$delegate = isVisible;
  }

  @Override
  public final Object invoke(Object arg) {
    int kind = this.kind;
    // The cast accepts null, so a null argument works; any argument that is not a Throwable throws
    // ClassCastException.
    Throwable cause = (Throwable)arg;
    switch (kind) {
      case 0: {
        if (!$sheetState.isVisible()) {
          Boolean visible = Boolean.FALSE;
          // The flag is cleared before onHide runs, so onHide already sees it as false.
          $isVisible$delegate.setValue(visible);
          $onHide.invoke($episode);
        }
        return Unit.INSTANCE;
      }
      default: {
        if (!$sheetState.isVisible()) {
          Boolean visible = Boolean.FALSE;
          $isVisible$delegate.setValue(visible);
          $onHide.invoke($episode);
        }
        return Unit.INSTANCE;
      }
    }
    
  }
}
