/*
 * Replays a VideoLayout call with a stored modifier, aspect ratio, resize mode, update callback
 * and composable content. Both switch branches make the same call with the same arguments, so kind
 * has no effect on behaviour. The flag word is updateChangedFlags of the fixed value 24577 on
 * every replay, not anything stored.
 */
package app.ui.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.player.component.VideoLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoLayoutLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final float aspectRatio;
    public final int resizeMode;
    public final Function1 onUpdate;
    /**
     * content is handed to VideoLayout as is and is never invoked by this class.
     */
    public final ComposableLambdaImpl content;

    public VideoLayoutLambda(Modifier modifier, float aspectRatio, int resizeMode, Function1 onUpdate, ComposableLambdaImpl content, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.aspectRatio = aspectRatio;
        this.resizeMode = resizeMode;
        this.onUpdate = onUpdate;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Whatever kind holds, this call and the default branch's call are identical,
                // including the fixed flag value.
                VideoLayoutKt.VideoLayout(this.modifier, this.aspectRatio, this.resizeMode, this.onUpdate, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            default:
                Composer layoutComposer = (Composer) p1;
                ((Integer) p2).intValue();
                VideoLayoutKt.VideoLayout(this.modifier, this.aspectRatio, this.resizeMode, this.onUpdate, this.content, layoutComposer, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
        }
    }
}
