/*
 * Builds a single-line BoringLayout with plain spacing (multiplier 1, no extra spacing) and
 * fallback line spacing turned on, passing every other argument through unchanged.
 */
package app.text.layout2;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutFactory {
    public static BoringLayout newBoringLayout(CharSequence source, TextPaint paint, int width,
                                               Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean includePad,
                                               TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        float spacingMultiplier = 1.0f;
        float spacingAddition = 0.f;
        // The BoringLayout constructor that takes this flag exists from API level 33, so this call
        // needs a device at that level or higher.
        boolean useFallbackLineSpacing = true;
        return new BoringLayout(source, paint, width, alignment,
                spacingMultiplier, spacingAddition, metrics, includePad, ellipsize, ellipsizedWidth,
                useFallbackLineSpacing);
    }
}
