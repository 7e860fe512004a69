/*
 * Produces one of several values on demand, chosen by the kind given at construction. Kinds 0, 1
 * and 10 return Unit, 2 throws an exception, and 3 returns null. Kinds 4 and 5 return reflected
 * SQLiteDatabase methods, and 6 to 9 return new ObjectSerializers for four route objects. Kind 11
 * and above return the b fields of the JSON primitive, null, object and array serializer classes.
 * The only state is kind, so nothing is cached between calls.
 */
package app.ui2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.quavario.tokuplay.ui.screen.main.Route$Home;
import com.quavario.tokuplay.ui.screen.main.Route$Search;
import com.quavario.tokuplay.ui.screen.main.Route$Settings;
import com.quavario.tokuplay.ui.screen.main.Route$Splash;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class SerializersProvider implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        Method method;
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                // The field reads below only make sure their holder classes are initialized.
                ProvidableCompositionLocal savedStateOwnerLocal = LocalSavedStateRegistryOwnerKt.a;
                // Kind 2 never returns a value; every invoke throws IllegalStateException with
                // this message.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 3:
                StaticProvidableCompositionLocal textLocal = BasicText_androidKt.a;
                // Kind 3 returns null rather than Unit.
                return null;
            case 4:
                // Reads FrameworkSQLiteDatabase.i first, then looks up the declared
                // getThreadSession method and makes it accessible. Any Throwable, from a missing
                // method to a refused setAccessible, is swallowed and null is returned, so callers
                // must accept null.
                String[] databaseStrings = FrameworkSQLiteDatabase.i;
                Method threadSessionMethod = null;
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    threadSessionMethod = declaredMethod;
                } catch (Throwable ignored) {
                }
                return threadSessionMethod;
            case 5:
                try {
                    // Takes a Method from FrameworkSQLiteDatabase.t and searches its return type
                    // for beginTransaction(int, SQLiteTransactionListener, int,
                    // CancellationSignal). A null Method or any Throwable yields null. Unlike kind
                    // 4, setAccessible is not called on the result.
                    Method getThreadSession = (Method) FrameworkSQLiteDatabase.t.getValue();
                    method = getThreadSession != null ? getThreadSession.getReturnType().getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class}) : null;
                } catch (Throwable ignored) {
                    method = null;
                }
                return method;
            case 6:
                // Each route kind builds a fresh ObjectSerializer from a serial name, the object's
                // INSTANCE and an empty annotation array, so two invokes give two distinct
                // serializers.
                return new ObjectSerializer("com.quavario.tokuplay.ui.screen.main.Route.Home", Route$Home.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer("com.quavario.tokuplay.ui.screen.main.Route.Search", Route$Search.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("com.quavario.tokuplay.ui.screen.main.Route.Settings", Route$Settings.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer("com.quavario.tokuplay.ui.screen.main.Route.Splash", Route$Splash.INSTANCE, new Annotation[0]);
            case 10:
                return Unit.INSTANCE;
            case 11: {
                // JsonElementSerializer.a is read before each JSON serializer is returned, so that
                // class is initialized first.
                JsonElementSerializer elementSerializer = JsonElementSerializer.a;
                return JsonPrimitiveSerializer.b;
            }
            case 12: {
                JsonElementSerializer elementSerializer = JsonElementSerializer.a;
                return JsonNullSerializer.b;
            }
            case 13: {
                JsonElementSerializer elementSerializer = JsonElementSerializer.a;
                return JsonObjectSerializer.b;
            }
            // Default covers 14 and every other int, negatives included, and returns
            // JsonArraySerializer.b.
            default: {
                JsonElementSerializer elementSerializer = JsonElementSerializer.a;
                return JsonArraySerializer.b;
            }
        }
    }

    public SerializersProvider(int kind) {
        this.kind = kind;
    }
}
