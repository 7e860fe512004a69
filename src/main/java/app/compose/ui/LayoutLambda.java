/*
 * Serves as a one-argument callback in two roles chosen by mode. For modes 0 and 1, it places the
 * stored Placeable in the given PlacementScope using from and to. For any other mode, it builds
 * the selection outline of a character range in one paragraph and appends it to the stored path.
 * The same from and to fields therefore act as placement values or as text offsets, and the mode
 * must match the type held in f, or the cast fails.
 */
package app.compose.ui;

import helpers.ComposeHelper;

public final class LayoutLambda implements kotlin.jvm.functions.Function1 {

    public final Object f;
    public final int $from;
    public final int $to;
    // 0 and 1 place a Placeable, other values add a selection path.
    public final int mode;

    public LayoutLambda(Object target, int from, int to, int mode) {
        this.mode = mode;
        this.f = target;
        this.$from = from;
        this.$to = to;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        int i2 = this.$to;
        int i3 = this.$from;
        // Cases 0 and 1 run identical steps.
        switch (i) {
            case 0:
                androidx.compose.ui.layout.Placeable placeable = (androidx.compose.ui.layout.Placeable) this.f;
                androidx.compose.ui.layout.Placeable.PlacementScope.h((androidx.compose.ui.layout.Placeable.PlacementScope) obj, placeable, i3, i2);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.ui.layout.Placeable placeable2 = (androidx.compose.ui.layout.Placeable) this.f;
                androidx.compose.ui.layout.Placeable.PlacementScope.h((androidx.compose.ui.layout.Placeable.PlacementScope) obj, placeable2, i3, i2);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.ui.graphics.AndroidPath path = (androidx.compose.ui.graphics.AndroidPath) this.f;
                androidx.compose.ui.text.ParagraphInfo paragraphInfo = (androidx.compose.ui.text.ParagraphInfo) obj;
                androidx.compose.ui.text.AndroidParagraph androidParagraph = paragraphInfo.a;
                // Both ends pass through the paragraph's d before use, so the range check below
                // applies to the converted values, not to from and to themselves.
                int start = paragraphInfo.d(i3);
                int end = paragraphInfo.d(i2);
                java.lang.CharSequence charSequence = androidParagraph.e;
                // Requires 0 <= start <= end <= text length; for a five-character text, start 3
                // with end 2 fails, and so does end 6.
                if (start < 0 || start > end || end > charSequence.length()) {
                    StringBuilder message = ComposeHelper.buildRangeMessage(start, end, "start(", ") or end(", ") is out of range [0..");
                    message.append(charSequence.length());
                    message.append("], or start > end!");
                    androidx.compose.ui.text.internal.InlineClassHelperKt.a(message.toString());
                }
                android.graphics.Path path2 = new android.graphics.Path();
                androidx.compose.ui.text.android.TextLayout textLayout = androidParagraph.d;
                textLayout.f.getSelectionPath(start, end, path2);
                int verticalOffset = textLayout.h;
                // The vertical shift by the layout's h is skipped when it is zero or the path is
                // empty, since it would change nothing.
                if (verticalOffset != 0 && !path2.isEmpty()) {
                    path2.offset(0.0f, verticalOffset);
                }
                androidx.compose.ui.graphics.AndroidPath androidPath = new androidx.compose.ui.graphics.AndroidPath(path2);
                float f = paragraphInfo.f;
                // Packs two floats into one long: 0.0f contributes zero high bits, and the mask
                // keeps the low 32 bits from sign-extending; f = 1.0f (bits 0x3F800000) gives
                // 0x000000003F800000.
                androidPath.g((((long) java.lang.Float.floatToRawIntBits(0.0f)) << 32) | (java.lang.Float.floatToRawIntBits(f) & 4294967295L));
                android.graphics.Path targetPath = path.a;
                float intBitsToFloat = java.lang.Float.intBitsToFloat((int) 0);
                float intBitsToFloat2 = java.lang.Float.intBitsToFloat((int) 0);
                // Both offsets decode from int bits 0, giving 0.0f, so the selection path is added
                // to the target path without translation.
                targetPath.addPath(path2, intBitsToFloat, intBitsToFloat2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
