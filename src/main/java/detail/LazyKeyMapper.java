/*
 * Maps a list index to the id of the element at that index, reading elements as Episode for kind 0
 * and as Content for every other kind.
 */
package detail;

import com.quavario.tokuplay.domain.model.Content;
import com.quavario.tokuplay.domain.model.Episode;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyKeyMapper implements Function1 {
  public final int kind;

  public final List $episodes;

  public LazyKeyMapper(int n, List episodes) {
    this.kind = n;
    this.$episodes = episodes;
  }

  @Override
  public final Object invoke(Object indexArg) {
    int kind = this.kind;
    // An index outside the list throws from get, and an element of the other type throws
    // ClassCastException.
    int index = (Integer)indexArg;
    switch (kind) {
      case 0:
        return ((Episode)$episodes.get(index)).getId();
      case 1:
        return ((Content)$episodes.get(index)).getId();
      default:
        return ((Content)$episodes.get(index)).getId();
    }
  }
}
