/*
 * One-argument action over a DetailViewModel: kind 0 triggers load(), and every other kind passes
 * the boolean argument to setReversed.
 */
package detail;

import com.quavario.tokuplay.ui.screen.detail.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DetailViewModelAction implements Function1 {
  public final int kind;

  public final DetailViewModel $viewModel;

  public DetailViewModelAction(DetailViewModel viewModel, int n) {
    this.kind = n;
    this.$viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object arg) {
    int kind = this.kind;
    DetailViewModel model = $viewModel;
    switch (kind) {
      case 0: {
        // The argument must be a non-null Integer even though load() takes no arguments; otherwise
        // the cast or the unboxing throws before load runs.
        int it = (Integer)arg;
        model.load();
        return Unit.INSTANCE;
      }
      case 1: {
        boolean it = (Boolean)arg;
        model.setReversed(it);
        return Unit.INSTANCE;
      }
      default: {
        boolean it = (Boolean)arg;
        model.setReversed(it);
        return Unit.INSTANCE;
      }
    }

  }
}
