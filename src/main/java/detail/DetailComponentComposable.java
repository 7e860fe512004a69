/*
 * Captures the modifier, icon, tint, click callback and changed bits of an ActionIcon call. Each
 * time it is invoked with a Composer, it repeats that call with the same values and returns Unit.
 */
package detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.quavario.tokuplay.ui.screen.detail.DetailComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailComponentComposable implements Function2 {
  public final Modifier $modifier;

  public final ImageVector $icon;

  public final long $tint;

  public final Function0 $onClick;

  public final int $$changed;

  public DetailComponentComposable(Modifier modifier2, ImageVector icon, long tint, Function0 onClick, int changedBits) {
    this.$modifier = modifier2;
    this.$icon = icon;
    this.$tint = tint;
    this.$onClick = onClick;
    this.$$changed = changedBits;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    final Composer it = (Composer)composerArg;
    final int i = (Integer)changedArg;
    final int $dirty = this.$$changed;
    // Bit 0 is forced on before updateChangedFlags, so stored bits of 4 become 5; the final field
    // itself is never modified.
    final int $dirty2 = $dirty | 1;
    final int updated = RecomposeScopeImplKt.updateChangedFlags($dirty2);
    DetailComponentKt.ActionIcon(this.$modifier, this.$icon, this.$tint, this.$onClick, (Composer)it, updated);
    return Unit.INSTANCE;
  }
}
