/*
 * Replays a DetailLandscape call with a captured NavController, DetailViewModel, DetailUiState and
 * Context, plus five no-argument and two one-argument callbacks. The UI state is the object
 * captured at construction, so every replay passes that same object; showing a different state
 * needs a new instance.
 */
package detail;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.quavario.tokuplay.ui.screen.detail.DetailLandscapeKt;
import com.quavario.tokuplay.ui.screen.detail.DetailUiState;
import com.quavario.tokuplay.ui.screen.detail.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailLandscapeComposable implements Function2 {
  public final NavController $navController;

  public final DetailViewModel $viewModel;

  /**
   * Fixed at construction; replays never re-read it from the view model.
   */
  public final DetailUiState $uiState;

  public final Context $context;

  public final Function0 $onBack;

  public final Function0 $onRetry;

  public final Function0 $onTogglePlay;

  public final Function0 $onShare;

  public final Function0 $onToggleFavorite;

  public final Function1 $onSelectEpisode;

  public final Function1 $onOpenContent;

  public DetailLandscapeComposable(NavController navController, DetailViewModel viewModel, DetailUiState uiState, Context context, Function0 onBack, Function0 onRetry, Function0 onTogglePlay, Function0 onShare, Function0 onToggleFavorite, Function1 onSelectEpisode, Function1 onOpenContent, int changedBits) {
    this.$navController = navController;
    this.$viewModel = viewModel;
    this.$uiState = uiState;
    this.$context = context;
    this.$onBack = onBack;
    this.$onRetry = onRetry;
    this.$onTogglePlay = onTogglePlay;
    this.$onShare = onShare;
    this.$onToggleFavorite = onToggleFavorite;
    this.$onSelectEpisode = onSelectEpisode;
    this.$onOpenContent = onOpenContent;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    final Composer it = (Composer)composerArg;
    // A null second argument fails on unboxing with NullPointerException.
    final int i = (Integer)changedArg;
    // changed flags are fixed for this call site
    final int updated = RecomposeScopeImplKt.updateChangedFlags(100663297);
    // A fixed flag value goes in the changed position, followed by a literal 0 that is not taken
    // from any captured field.
    DetailLandscapeKt.DetailLandscape(this.$navController, this.$viewModel, this.$uiState, this.$context, this.$onBack, this.$onRetry, this.$onTogglePlay, this.$onShare, this.$onToggleFavorite, this.$onSelectEpisode, this.$onOpenContent, (Composer)it, updated, 0);
    return Unit.INSTANCE;
  }
}
