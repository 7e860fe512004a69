/*
 * Stores the arguments of one AsyncImageKt.a call so that the call can be replayed later with a
 * Composer. The only behaviour is invoke, which reads every field unchanged and forwards it in
 * declaration order. The two int fields carry the caller's changed bits, and they are rewritten
 * through updateChangedFlags at replay rather than passed as stored.
 */
package app.data;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImageState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AsyncImageLambda implements Function2 {
    public final AsyncImageState state;
    public final String contentDescription;
    public final Modifier modifier;
    public final Function1 transform;
    public final Function1 onState;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final int changed;
    public final int changedSecond;

    public AsyncImageLambda(AsyncImageState state, String contentDescription, Modifier modifier, Function1 transform, Function1 onState, Alignment alignment, ContentScale contentScale, int changed, int changedSecond) {
        this.state = state;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.transform = transform;
        this.onState = onState;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.changed = changed;
        this.changedSecond = changedSecond;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Casting p1 and unboxing p2 makes a wrong-typed or null argument throw before any work is
        // done; the int value itself is discarded.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first flag word gets bit 1 ORed in before conversion; the second word goes
        // through updateChangedFlags exactly as it was stored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int secondFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedSecond);
        AsyncImageKt.a(this.state, this.contentDescription, this.modifier, this.transform, this.onState, this.alignment, this.contentScale, composer, flags, secondFlags);
        return Unit.INSTANCE;
    }
}
