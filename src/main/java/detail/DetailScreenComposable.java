/*
 * Replays a Detail call on the Composer it is given, using a captured NavHostController, tablet
 * flag, back callback and DetailViewModel. The kind set by the last constructor argument picks one
 * of three switch branches. All three make the same call with the same fixed flag value, so every
 * kind behaves alike.
 */
package detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.quavario.tokuplay.ui.screen.detail.DetailKt;
import com.quavario.tokuplay.ui.screen.detail.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailScreenComposable implements Function2 {
  public final int kind;
  public final NavHostController $navController;
  public final boolean $isTablet;
  public final Function0 $onBack;
  public final DetailViewModel $viewModel;

  /**
   * n is stored as kind and comes after changedBits; both are ints, so the compiler does not check
   * their order.
   */
  public DetailScreenComposable(NavHostController navController, boolean isTablet, Function0 onBack, DetailViewModel viewModel, int changedBits, int n) {
    this.kind = n;
    this.$navController = navController;
    this.$isTablet = isTablet;
    this.$onBack = onBack;
    this.$viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    int kind = this.kind;
    Composer it = (Composer)composerArg;
    // Unboxing happens before the switch, so a null second argument throws NullPointerException
    // for every kind.
    int i = (Integer)changedArg;
    switch (kind) {
      case 0: {
        // changed flags are fixed for this call site
        int updated = RecomposeScopeImplKt.updateChangedFlags(1);
        DetailKt.Detail($navController, $isTablet, $onBack, $viewModel, (Composer)it, updated);
        return Unit.INSTANCE;
      }
      case 1: {
        int updated = RecomposeScopeImplKt.updateChangedFlags(1);
        DetailKt.Detail($navController, $isTablet, $onBack, $viewModel, (Composer)it, updated);
        return Unit.INSTANCE;
      }
      default: {
        int updated = RecomposeScopeImplKt.updateChangedFlags(1);
        DetailKt.Detail($navController, $isTablet, $onBack, $viewModel, (Composer)it, updated);
        return Unit.INSTANCE;
      }
    }
  }
}
