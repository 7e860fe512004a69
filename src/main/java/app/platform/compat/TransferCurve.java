/*
 * Evaluates parametric transfer curves built from one TransferParameters set, with kind choosing
 * the formula. Kinds 0, 1, 4 and 5 hand off to ColorSpaces helpers. Kinds 2 and 3 compute a
 * piecewise curve with a power segment and a linear segment. Kinds 6 and 7 solve those pieces for
 * x to invert them.
 */
package app.platform.compat;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferCurve implements DoubleFunction {
    public final int kind;
    public final TransferParameters parameters;

    public TransferCurve(TransferParameters transferParameters, int kind) {
        this.kind = kind;
        this.parameters = transferParameters;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double x) {
        int kind = this.kind;
        TransferParameters transferParameters = this.parameters;
        switch (kind) {
            case 0: {
                float[] floats = ColorSpaces.a;
                return ColorSpaces.a(transferParameters, x);
            }
            case 1: {
                float[] floats = ColorSpaces.a;
                return ColorSpaces.c(transferParameters, x);
            }
            case 2: {
                double b = transferParameters.b;
                double c = transferParameters.c;
                double d = transferParameters.d;
                double e = transferParameters.e;
                double a = transferParameters.a;
                // At or above e the power segment (b*x + c)^a applies, below it the linear d*x;
                // with a=2, b=1, c=0, d=0.5, e=0.1, input 0.5 gives 0.25 and 0.05 gives 0.025.
                return x >= e ? Math.pow((b * x) + c, a) : x * d;
            }
            case 3: {
                double b = transferParameters.b;
                double c = transferParameters.c;
                double d = transferParameters.d;
                double e = transferParameters.e;
                double f = transferParameters.f;
                double g = transferParameters.g;
                double a = transferParameters.a;
                // Same split as kind 2, but f is added to the power segment and g to the linear
                // one.
                return x >= e ? Math.pow((b * x) + c, a) + f : (d * x) + g;
            }
            case 4: {
                float[] floats = ColorSpaces.a;
                return ColorSpaces.b(transferParameters, x);
            }
            case 5: {
                float[] floats = ColorSpaces.a;
                return ColorSpaces.d(transferParameters, x);
            }
            case 6: {
                double b = transferParameters.b;
                double c = transferParameters.c;
                double d = transferParameters.d;
                double e = transferParameters.e;
                double a = transferParameters.a;
                // Inverts kind 2: the threshold is e*d because the linear piece maps e to e*d;
                // with the kind 2 example values, 0.25 returns 0.5 and 0.025 returns 0.05.
                return x >= e * d ? (Math.pow(x, 1.0d / a) - c) / b : x / d;
            }
            default: {
                double b = transferParameters.b;
                double c = transferParameters.c;
                double d = transferParameters.d;
                double e = transferParameters.e;
                double f = transferParameters.f;
                double g = transferParameters.g;
                double a = transferParameters.a;
                // Inverts kind 3 by subtracting f or g before undoing each piece.
                return x >= e * d ? (Math.pow(x - f, 1.0d / a) - c) / b : (x - g) / d;
            }
        }
    }
}
