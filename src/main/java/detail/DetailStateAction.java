/*
 * No-argument action over a MutableState that holds a DetailUiState. Kinds 0 and 2 check whether
 * the current state is playable and, if so, call onEpisodeSelected with false and the state's
 * current episode id. Kind 1 and any other value only read the state and return Unit.
 */
package detail;

import androidx.compose.runtime.MutableState;

import com.quavario.tokuplay.ui.screen.detail.DetailUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailStateAction implements Function0 {
  public final int kind;

  public final Function2 $onEpisodeSelected;
  public final MutableState $uiState;

  public DetailStateAction(Function2 onEpisodeSelected, MutableState uiState, int n) {
    this.kind = n;
    this.$onEpisodeSelected = onEpisodeSelected;
    this.$uiState = uiState;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    switch (kind) {
      case 0: {
        // The state is read a second time to get the episode id, so the id comes from whatever
        // value the state holds at that second read.
        if (((DetailUiState)$uiState.getValue()).isPlayable()) {
          Boolean playing = Boolean.FALSE;
          Integer episodeId = ((DetailUiState)$uiState.getValue()).getCurrentEpisodeId();
          $onEpisodeSelected.invoke(playing, episodeId);
        }
        return Unit.INSTANCE;
      }
      case 1: {
        $uiState.getValue();
        return Unit.INSTANCE;
      }
      case 2: {
        if (((DetailUiState)$uiState.getValue()).isPlayable()) {
          Boolean playing = Boolean.FALSE;
          Integer episodeId = ((DetailUiState)$uiState.getValue()).getCurrentEpisodeId();
          $onEpisodeSelected.invoke(playing, episodeId);
        }
        return Unit.INSTANCE;
      }
      default: {
        $uiState.getValue();
        return Unit.INSTANCE;
      }
    }

  }
}
