/*
 * Turns a bitmap into AmbientColors via a Palette, with black standing for a missing target.
 * Primary prefers dark vibrant, then vibrant, muted and finally the dominant swatch, while
 * secondary prefers muted, then dark muted, then primary.
 */
package com.quavario.tokuplay.ui.screen.player

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target

fun extractColorsBlock(bitmap: Bitmap): AmbientHelper.AmbientColors {
    // konversi ke ARGB_8888 sebelum membuat palette
    val safeBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
    // The caller's bitmap is recycled here, so it must not be drawn or reused afterwards.
    bitmap.recycle()

    val palette = Palette.Builder(safeBitmap).generate()
    safeBitmap.recycle()

    val vibrant = palette.getColorForTarget(Target.VIBRANT, Color.BLACK)
    val darkVibrant = palette.getColorForTarget(Target.DARK_VIBRANT, Color.BLACK)
    val muted = palette.getColorForTarget(Target.MUTED, Color.BLACK)
    val secondaryFallback = palette.getColorForTarget(Target.DARK_MUTED, Color.BLACK)
    var primary = palette.dominantSwatch?.rgb ?: Color.BLACK
    // A genuinely black swatch is skipped as if it were absent.
    primary = darkVibrant.takeIf { it != Color.BLACK }
        ?: vibrant.takeIf { it != Color.BLACK }
        ?: muted.takeIf { it != Color.BLACK }
        ?: primary

    val secondary = muted.takeIf { it != Color.BLACK }
        ?: secondaryFallback.takeIf { it != Color.BLACK }
        ?: primary

    return AmbientHelper.AmbientColors(primary, secondary, vibrant, muted, darkVibrant)
}
