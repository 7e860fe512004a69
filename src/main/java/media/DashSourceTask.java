/*
 * Runnable that calls y() on the captured DashMediaSource for kind 0 and w(false) for any other
 * kind.
 */
package media;

import androidx.media3.exoplayer.dash.DashMediaSource;

public final class DashSourceTask implements Runnable {
   public final int kind;
   public final DashMediaSource source;

   public DashSourceTask(DashMediaSource source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final void run() {
      // kind comes straight from the final field, and negative values also take the default
      // branch.
      switch(kind) {
         case 0 -> {
            // touches DashMediaSource's static state before the call
            int staticValue = DashMediaSource.Q;
            this.source.y();
         }
         default -> {
            int staticValue = DashMediaSource.Q;
            this.source.w(false);
         }
      }
   }
}
