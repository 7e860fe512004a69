/*
 * Captures the arguments of an episodeList call: a loading flag, the episode list, the current
 * episode id, three further flags and four one-argument callbacks. Invoke replays that call on the
 * Composer it is given. A kind chosen at construction selects the switch branch, but both branches
 * make the same call with the same fixed flag value.
 */
package detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.detail.DetailEpisodeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailEpisodeListComposable implements Function2 {
  public final int kind;

  public final boolean $isEpisodeLoading;

  public final List $episodes;

  public final int $currentEpisodeId;

  public final boolean $isPlayerReady;

  public final boolean $autoPlayOnLoad;
  public final boolean $isExpanded;
  public final Function1 $onEpisodeSelected;
  public final Function1 $onDownloadEpisode;
  public final Function1 $onShareEpisode;
  public final Function1 $onMarkFavorite;

  /**
   * The last parameter n becomes kind and follows changedBits, so callers must pass these two ints
   * in that order.
   */
  public DetailEpisodeListComposable(boolean isEpisodeLoading, List episodes, int currentEpisodeId, boolean isPlayerReady, boolean autoPlayOnLoad, boolean isExpanded, Function1 onEpisodeSelected, Function1 onDownloadEpisode, Function1 onShareEpisode, Function1 onMarkFavorite, int changedBits, int n) {
    this.kind = n;
    this.$isEpisodeLoading = isEpisodeLoading;
    this.$episodes = episodes;
    this.$currentEpisodeId = currentEpisodeId;
    this.$isPlayerReady = isPlayerReady;
    this.$autoPlayOnLoad = autoPlayOnLoad;
    this.$isExpanded = isExpanded;
    this.$onEpisodeSelected = onEpisodeSelected;
    this.$onDownloadEpisode = onDownloadEpisode;
    this.$onShareEpisode = onShareEpisode;
    this.$onMarkFavorite = onMarkFavorite;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    int kind = this.kind;
    Composer it = (Composer)composerArg;
    int i = (Integer)changedArg;
    switch (kind) {
      case 0: {
        // changed flags are fixed for this call site
        int updated = RecomposeScopeImplKt.updateChangedFlags(1);
        // The ten captured values go in fixed positions that must match episodeList's parameter
        // list; booleans and callbacks of the same type sit next to each other, so a swapped pair
        // would still compile.
        DetailEpisodeKt.episodeList($isEpisodeLoading, $episodes, $currentEpisodeId, $isPlayerReady, $autoPlayOnLoad, $isExpanded, $onEpisodeSelected, $onDownloadEpisode, $onShareEpisode, $onMarkFavorite, it, updated);
        return Unit.INSTANCE;
      }
      default: {
        int updated = RecomposeScopeImplKt.updateChangedFlags(1);
        DetailEpisodeKt.episodeList($isEpisodeLoading, $episodes, $currentEpisodeId, $isPlayerReady, $autoPlayOnLoad, $isExpanded, $onEpisodeSelected, $onDownloadEpisode, $onShareEpisode, $onMarkFavorite, it, updated);
        return Unit.INSTANCE;
      }
    }
  }
}
