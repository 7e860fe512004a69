/*
 * Holds an Episode, four boolean flags and click and download callbacks. When invoked with a
 * Composer, it calls episodeListItem with them and a fixed flag value, then returns Unit.
 */
package detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.domain.model.Episode;
import com.quavario.tokuplay.ui.screen.detail.DetailEpisodeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailEpisodeComposable implements Function2 {
  public final boolean $isSelected;
  public final boolean $isDownloading;
  public final Episode $episode;
  public final boolean $isWatched;
  public final boolean $canPlay;
  public final Function0 $onClick;
  public final Function0 $onDownloadClick;

  public DetailEpisodeComposable(boolean isSelected, boolean isDownloading, Episode episode, boolean isWatched, boolean canPlay, Function0 onClick, Function0 onDownloadClick, int changedBits) {
    this.$isSelected = isSelected;
    this.$isDownloading = isDownloading;
    this.$episode = episode;
    this.$isWatched = isWatched;
    this.$canPlay = canPlay;
    this.$onClick = onClick;
    this.$onDownloadClick = onDownloadClick;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    // Throws ClassCastException if the first argument is not a Composer.
    final Composer it = (Composer)composerArg;
    final int i = (Integer)changedArg;
    // changed flags are fixed for this call site
    final int updated = RecomposeScopeImplKt.updateChangedFlags(513);
    // Argument order must follow episodeListItem's parameters exactly. isSelected and
    // isDownloading come before the episode, and isWatched and canPlay come after it; all four are
    // booleans, so a swapped pair still compiles.
    DetailEpisodeKt.episodeListItem($isSelected, $isDownloading, $episode, $isWatched, $canPlay, $onClick, $onDownloadClick, (Composer)it, updated);
    return Unit.INSTANCE;
  }
}
