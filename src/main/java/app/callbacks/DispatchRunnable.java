/*
 * Defers one of five deliveries to a later run() call, holding a receiver, an int code and a
 * payload whose meaning depends on kind. Kinds 0 and 1 hand an activity result to the activity's
 * result registry: either a result computed synchronously, or a send failure wrapped in an intent.
 * Kind 2 forwards the code and a String to SdkProperties.d, and kind 3 passes the code and payload
 * to the b field of a DeviceProfileWriter. Any other kind calls q on a DRM session event listener
 * with the dispatcher's fields and the code.
 */
package app.callbacks;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); the DRM constructor always sets it to 4.
     */
    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ActivityResultRegistry registry = (ComponentActivity$activityResultRegistry$1) this.target;
                Object result = ((ActivityResultContract.SynchronousResult) this.payload).a;
                registry.a(this.code, result);
                break;
            case 1:
                ActivityResultRegistry registry2 = (ComponentActivity$activityResultRegistry$1) this.target;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.payload;
                // The failure travels as an intent carrying the intent-sender contract's action
                // and exception extra, with result code 0, which is the platform's
                // RESULT_CANCELED.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                registry2.b(this.code, 0, intent);
                break;
            case 2:
                SdkProperties.d((InitializationListener) this.target, this.code, (String) this.payload);
                break;
            case 3:
                ((DeviceProfileWriter) this.target).b.b(this.code, this.payload);
                break;
            default:
                DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) this.target;
                ((DrmSessionEventListener) this.payload).q(eventDispatcher.a, eventDispatcher.b, this.code);
                break;
        }
    }

    public DispatchRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int i) {
        this.kind = 4;
        this.target = eventDispatcher;
        this.payload = drmSessionEventListener;
        this.code = i;
    }

    /**
     * The first int is the code and the last is the kind, the reverse of the order the DRM
     * overload uses for its own int.
     */
    public DispatchRunnable(int i, Object obj, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.code = i;
        this.payload = obj2;
    }
}
