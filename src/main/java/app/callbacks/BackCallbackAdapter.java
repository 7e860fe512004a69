/*
 * Adapts a stored callback to the platform back-invoked callback, and kind decides how the untyped
 * callback is cast and run.
 */
package app.callbacks;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object callback;

    public BackCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.callback = obj;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((Function0) this.callback).invoke();
                break;
            case 1:
                ((Function0) this.callback).invoke();
                break;
            // Only kind 2 tolerates a null callback; kinds 0 and 1 cast and invoke directly, so a
            // null there throws NullPointerException.
            case 2:
                Function0 function0 = (Function0) this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                break;
            // Kinds above 2 expect a Runnable rather than a Function0.
            default:
                ((Runnable) this.callback).run();
                break;
        }
    }
}
