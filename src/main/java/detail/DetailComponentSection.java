/*
 * Replays an InfoSheet call with a captured expanded flag, Content and click callback, passing a
 * fixed flag value through updateChangedFlags.
 */
package detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.domain.model.Content;
import com.quavario.tokuplay.ui.screen.detail.DetailComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailComponentSection implements Function2 {
  public final int kind;

  public final boolean $isLegacyExpanded;

  public final Content $content;

  public final Function0 $onClick;

  /**
   * The constructor takes kind last, right after changedBits, so the two adjacent ints are easy to
   * swap at a call site.
   */
  public DetailComponentSection(boolean isLegacyExpanded, Content content, Function0 onClick, int changedBits, int n) {
    this.kind = n;
    this.$isLegacyExpanded = isLegacyExpanded;
    this.$content = content;
    this.$onClick = onClick;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    int kind = this.kind;
    Composer it = (Composer)composerArg;
    int i = (Integer)changedArg;
    // Branch 0 and the default branch are identical, so every kind value, negatives included,
    // renders the same InfoSheet.
    switch (kind) {
      case 0: {
        // changed flags are fixed for this call site
        int updated = RecomposeScopeImplKt.updateChangedFlags(449);
        DetailComponentKt.InfoSheet($isLegacyExpanded, $content, $onClick, it, updated);
        return Unit.INSTANCE;
      }
      default: {
        int updated = RecomposeScopeImplKt.updateChangedFlags(449);
        DetailComponentKt.InfoSheet($isLegacyExpanded, $content, $onClick, it, updated);
        return Unit.INSTANCE;
      }
    }
  }
}
