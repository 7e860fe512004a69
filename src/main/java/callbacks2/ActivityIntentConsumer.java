/*
 * Receives one callback payload at a time on behalf of a hosting AppCompatActivity. The kind fixed
 * at construction decides whether the object is cast to Configuration or to Intent, and both paths
 * then call a() on the activity's i field before returning.
 */
package callbacks2;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

public final class ActivityIntentConsumer implements Consumer {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityIntentConsumer(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        Configuration configuration;
        Intent intent;
        AppCompatActivity appCompatActivity = this.activity;
        // Kind 0 receives configuration changes, any other kind receives new intents.
        switch (this.kind) {
            case 0:
                // A payload of the wrong type for this kind throws ClassCastException here, before
                // the activity is touched.
                configuration = (Configuration) obj;
                appCompatActivity.i.a();
                return;
            default:
                intent = (Intent) obj;
                appCompatActivity.i.a();
                return;
        }
    }
}
