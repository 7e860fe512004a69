/*
 * Gathers unrelated callback roles in one class: static helpers that read or set platform fields
 * or cast values, and a consumer that shuts down an executor. It also holds an object factory
 * whose type picks a ConstructorConstructor factory, and a continuation that turns a messaging
 * registration reply into a token or an IOException. Last come a component factory that delegates
 * to TransportRegistrar.a and a transformer that encodes a crash report as UTF-8 bytes. Of the
 * instance methods, only construct() reads the type field.
 */
package app.callbacks;

import android.content.pm.ApkChecksum;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.media3.common.util.Consumer;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;

public final class TokenResponseHandler implements Consumer, Transformer, ComponentFactory, Continuation, ObjectConstructor {
    /**
     * Values 22 to 28 each select their own factory in construct(); every other value falls
     * through to the default.
     */
    public final int type;

    public TokenResponseHandler(int i) {
        this.type = i;
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static ApkChecksum asApkChecksum(Object obj) {
        return (ApkChecksum) obj;
    }

    public static AutofillId asAutofillId(Object obj) {
        return (AutofillId) obj;
    }

    public static ContentCaptureSession asContentCaptureSession(Object obj) {
        return (ContentCaptureSession) obj;
    }

    /**
     * Converts the platform stream of Unicode code points into the j$ IntStream type; a surrogate
     * pair yields one value here but two from charsStream.
     */
    public static IntStream codePointsStream(CharSequence charSequence) {
        return IntStream$VivifiedWrapper.convert(charSequence.codePoints());
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static IntStream charsStream(CharSequence charSequence) {
        return IntStream$VivifiedWrapper.convert(charSequence.chars());
    }

    /**
     * Expects an ExecutorService; shutdown() lets submitted tasks finish, refuses new ones and
     * does not wait for them.
     */
    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        switch (this.type) {
            case 22:
                return ConstructorConstructor.p();
            case 23:
                return ConstructorConstructor.c();
            case 24:
                return ConstructorConstructor.j();
            case 25:
                return ConstructorConstructor.a();
            case 26:
                return ConstructorConstructor.h();
            case 27:
                return ConstructorConstructor.b();
            case 28:
                return ConstructorConstructor.l();
            default:
                return ConstructorConstructor.r();
        }
    }

    /**
     * Checks the reply in a fixed order. A null bundle fails as SERVICE_NOT_AVAILABLE; otherwise
     * registration_id, then unregistered, is returned as found. Next, an error of RST becomes
     * INSTANCE_ID_RESET and any other error text becomes the message. A bundle with none of these
     * is logged and fails as SERVICE_NOT_AVAILABLE.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws IOException {
        Bundle bundle = (Bundle) task.m();
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = bundle.getString("registration_id");
        if (string != null) {
            return string;
        }
        String string2 = bundle.getString("unregistered");
        if (string2 != null) {
            return string2;
        }
        String string3 = bundle.getString("error");
        // Calling equals on the literal means a null error just fails this test and goes on to the
        // next check.
        if ("RST".equals(string3)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (string3 != null) {
            throw new IOException(string3);
        }
        // The new Throwable only attaches the current stack to the warning; it is never thrown.
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        return TransportRegistrar.a(componentContainer);
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        CrashlyticsReport crashlyticsReport = (CrashlyticsReport) obj;
        // Dereferences the sender's static b field, so a null there throws NullPointerException
        // before any encoding happens.
        DataTransportCrashlyticsReportSender.b.getClass();
        // The string from CrashlyticsReportJsonTransform.a.b is encoded with an explicit UTF-8
        // charset, so the bytes do not depend on the platform default.
        return CrashlyticsReportJsonTransform.a.b(crashlyticsReport).getBytes(Charset.forName("UTF-8"));
    }

    public TokenResponseHandler(Object obj, int i) {
        this.type = i;
    }
}
