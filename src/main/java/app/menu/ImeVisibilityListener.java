/*
 * Records in a shared AtomicBoolean whether the bit with value 8 is set in each new mask of
 * controllable inset types, keeping only the latest result.
 */
package app.menu;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    public ImeVisibilityListener(AtomicBoolean atomicBoolean) {
        this.imeVisible = atomicBoolean;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        this.imeVisible.set((i & 8) != 0);
    }
}
