package drm;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

public final class DrmEventTask implements Runnable {
   public final int kind;
   public final DrmSessionEventListener.EventDispatcher dispatcher;
   public final DrmSessionEventListener listener;

   public DrmEventTask(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int kind) {
      this.kind = kind;
      this.dispatcher = dispatcher;
      this.listener = listener;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      int windowIndex;
      MediaSource.MediaPeriodId mediaPeriodId;
      switch (kind) {
         case 0 -> {
            // The fields are read when run executes, not at construction, so the call carries
            // whatever a and b hold at that moment.
            windowIndex = this.dispatcher.a;
            mediaPeriodId = this.dispatcher.b;
            this.listener.E(windowIndex, mediaPeriodId);
         }
         case 1 -> {
            windowIndex = this.dispatcher.a;
            mediaPeriodId = this.dispatcher.b;
            this.listener.e(windowIndex, mediaPeriodId);
         }
         default -> {
            windowIndex = this.dispatcher.a;
            mediaPeriodId = this.dispatcher.b;
            this.listener.I(windowIndex, mediaPeriodId);
         }
      }
   }
}
