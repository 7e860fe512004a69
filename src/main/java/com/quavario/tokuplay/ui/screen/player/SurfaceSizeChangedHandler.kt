/*
 * Forwards every surface size change to onSizeChanged; on API 34 outside Robolectric it first
 * launches playerSurfaceSizeUpdate on the main dispatcher with the surface and surfaceSize.
 */
package com.quavario.tokuplay.ui.screen.player

import android.os.Build
import android.view.SurfaceView
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SurfaceSizeChangedHandler(
    val scope: CoroutineScope,
    val onSizeChanged: (SurfaceView) -> Unit,
    val surfaceSize: MutableState<SurfaceView>
) : (SurfaceView) -> Unit {
    override fun invoke(surface: SurfaceView) {
        if (Build.VERSION.SDK_INT == 34 && !Build.FINGERPRINT.contains("robolectric")) {
            scope.launch(Dispatchers.Main, block = playerSurfaceSizeUpdate(surface, surfaceSize))
        }
        // Called on every invocation, whatever the API level.
        onSizeChanged(surface)
    }
}
