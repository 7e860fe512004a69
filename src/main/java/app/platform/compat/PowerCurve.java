/*
 * DoubleFunction for a power curve: it clamps negative input to 0, then kind 0 raises x to
 * 1/exponent and any other kind to exponent.
 */
package app.platform.compat;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class PowerCurve implements DoubleFunction {
    public final int kind;
    public final double exponent;

    public PowerCurve(double exponent, int kind) {
        this.kind = kind;
        this.exponent = exponent;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double x) {
        switch (this.kind) {
            case 0:
                if (x < 0.0d) {
                    x = 0.0d;
                }
                // With exponent 2.2, input 0.5 gives about 0.730 here and about 0.218 in the
                // default branch.
                return Math.pow(x, 1.0d / this.exponent);
            default:
                if (x < 0.0d) {
                    x = 0.0d;
                }
                return Math.pow(x, this.exponent);
        }
    }
}
