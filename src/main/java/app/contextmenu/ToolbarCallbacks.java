/*
 * Groups callbacks that act on one AndroidTextContextMenuToolbarProvider, and the variant picks
 * the body. One body runs an action on the thread of the provider's view, one invalidates the
 * provider's current ActionMode, and one starts snapshot observation for a DisposableEffect and
 * returns its dispose handle. The provider's fields a, h and e are read each time invoke runs.
 */
package app.contextmenu;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$10$lambda$9$$inlined$onDispose$1;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import talvavik.ActionRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarCallbacks implements Function1 {
    // Chooses which body invoke runs.
    public final int variant;
    public final AndroidTextContextMenuToolbarProvider provider;

    public ToolbarCallbacks(AndroidTextContextMenuToolbarProvider androidTextContextMenuToolbarProvider, int variant) {
        this.variant = variant;
        this.provider = androidTextContextMenuToolbarProvider;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    Function0 function0 = (Function0) obj;
                    AndroidTextContextMenuToolbarProvider androidTextContextMenuToolbarProvider = this.provider;
                    View view = androidTextContextMenuToolbarProvider.a;
                    Handler handler = view.getHandler();
                    // Runs inline when the calling thread's Looper is the one behind the view's
                    // handler. When the view has no handler the left side is null, so a thread
                    // without a Looper still runs inline, while a thread that has one falls to the
                    // else branch and the action is skipped.
                    if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                        function0.invoke();
                    } else {
                        Handler handler2 = view.getHandler();
                        if (handler2 != null) {
                            handler2.post(new ActionRunnable(5, function0));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Nothing happens when no ActionMode is currently set; invalidate makes the
                    // platform prepare the action mode's menu again.
                    ActionMode actionMode = this.provider.h;
                    if (actionMode != null) {
                        actionMode.invalidate();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                    AndroidTextContextMenuToolbarProvider androidTextContextMenuToolbarProvider = this.provider;
                    SnapshotStateObserver observer = androidTextContextMenuToolbarProvider.e;
                    observer.h = Snapshot.Companion.d(observer.d);
                    // The returned object is what DisposableEffect keeps for disposal, and it is
                    // built around the same provider.
                    return new AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$10$lambda$9$$inlined$onDispose$1(androidTextContextMenuToolbarProvider);
                }
        }
    }
}
