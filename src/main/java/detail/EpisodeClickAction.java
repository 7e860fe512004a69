/*
 * No-argument action that passes its captured Episode to onEpisodeSelected on each invocation,
 * then returns Unit.
 */
package detail;

import com.quavario.tokuplay.domain.model.Episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EpisodeClickAction implements Function0 {
  public final int kind;

  public final Function1 $onEpisodeSelected;

  public final Episode $episode;

  public EpisodeClickAction(Function1 onEpisodeSelected, Episode episode, int n) {
    this.kind = n;
    this.$onEpisodeSelected = onEpisodeSelected;
    this.$episode = episode;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    // All three branches make the identical call, so kind 0, 1 or any other value behaves the
    // same, and the same Episode object is sent every time.
    switch (kind) {
      case 0: {
        $onEpisodeSelected.invoke($episode);
        return Unit.INSTANCE;
      }
      case 1: {
        $onEpisodeSelected.invoke($episode);
        return Unit.INSTANCE;
      }
      default: {
        $onEpisodeSelected.invoke($episode);
        return Unit.INSTANCE;
      }
    }
    
  }
}
