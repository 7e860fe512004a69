/*
 * Holds the five palette colors that extractColorsBlock returns and a step that eases a packed
 * ARGB color toward a target. Repeated calls with one target close 30%, then 51%, then about 66%
 * of the gap.
 */
package com.quavario.tokuplay.ui.screen.player

object AmbientHelper {
    data class AmbientColors(
        val primary: Int,
        val secondary: Int,
        val vibrant: Int,
        val muted: Int,
        val darkVibrant: Int,
    )

    // Moves each ARGB channel 30% of the way from old toward new.
    fun blendColors(old: Int, new: Int): Int {
        val factor = 0.3f
        /**
         * For example, alpha 0 toward 200 gives 60; toInt truncates, so 100 toward 103 gives 100.9
         * and stays 100.
         */
        val a = (android.graphics.Color.alpha(old) +
                (android.graphics.Color.alpha(new) -
                        android.graphics.Color.alpha(old)) * factor).toInt().coerceIn(0, 255)
        val r = (android.graphics.Color.red(old) +
                (android.graphics.Color.red(new) -
                        android.graphics.Color.red(old)) * factor).toInt().coerceIn(0, 255)
        val g = (android.graphics.Color.green(old) +
                (android.graphics.Color.green(new) -
                        android.graphics.Color.green(old)) * factor).toInt().coerceIn(0, 255)
        val b = (android.graphics.Color.blue(old) +
                (android.graphics.Color.blue(new) -
                        android.graphics.Color.blue(old)) * factor).toInt().coerceIn(0, 255)
        return android.graphics.Color.argb(a, r, g, b)
    }
}
