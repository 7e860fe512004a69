/*
 * Evaluates one of an Rgb's curves and clamps to the range rgb.e to rgb.f. Kind 0 clamps the
 * output of rgb.k, and any other kind clamps the input before rgb.n.
 */
package app.platform.compat;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbTransferFunction implements DoubleFunction {
    public final int kind;
    public final Rgb rgb;

    public RgbTransferFunction(Rgb rgb, int kind) {
        this.kind = kind;
        this.rgb = rgb;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double x) {
        switch (this.kind) {
            case 0: {
                Rgb rgb = this.rgb;
                // With bounds 0 and 1, a value of 1.2 from rgb.k becomes 1.0.
                return RangesKt.coerceIn(rgb.k.invoke(x), rgb.e, rgb.f);
            }
            default: {
                Rgb rgb = this.rgb;
                return rgb.n.invoke(RangesKt.coerceIn(x, rgb.e, rgb.f));
            }
        }
    }
}
