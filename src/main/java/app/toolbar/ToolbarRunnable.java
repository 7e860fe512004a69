/*
 * A Runnable that, when run, calls one of two methods on the stored toolbar, chosen by the action
 * code fixed at construction.
 */
package app.toolbar;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {
    public final Toolbar toolbarkey;
    // Selects which toolbar action run() performs.
    public final int action;

    public ToolbarRunnable(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbarkey = toolbar;
    }

    @Override
    public final void run() {
        // Action 0 calls c(); any other value, negative ones included, calls o().
        switch (this.action) {
            case 0:
                this.toolbarkey.c();
                break;
            default:
                this.toolbarkey.o();
                break;
        }
    }
}
