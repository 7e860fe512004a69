/*
 * Returns, as a boxed Float, the largest value of one per-entry measure across the list e of a
 * MultiParagraphIntrinsics. Kind 0 reads a_3.c() on each entry, and any other kind reads
 * a_3.i.c(). Both branches scan the list once and keep the first entry with the strictly greatest
 * value. They then measure that entry again for the result, and an empty list gives 0.0f.
 */
package app.text.width;

import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.ParagraphIntrinsicInfo;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ParagraphWidthFunction implements Function0 {
    public final int kind;
    public final MultiParagraphIntrinsics intrinsics;

    public ParagraphWidthFunction(MultiParagraphIntrinsics multiParagraphIntrinsics, int kind) {
        this.kind = kind;
        this.intrinsics = multiParagraphIntrinsics;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object widest;
        switch (this.kind) {
            case 0:
                // Largest c() of the paragraphs' intrinsics, or 0 when there are no paragraphs
                ArrayList paragraphs = this.intrinsics.e;
                if (paragraphs.isEmpty()) {
                    widest = null;
                } else {
                    widest = paragraphs.get(0);
                    // The first entry sets the starting maximum, so no sentinel value is needed.
                    // For values 3, 7, 7 the second entry wins, because a later equal value does
                    // not replace it.
                    float maxValue = ((ParagraphIntrinsicInfo) widest).a_3.c();
                    // getLastIndex is size minus one, so a list with one entry skips the loop and
                    // returns that entry's value.
                    int lastIndex = CollectionsKt.getLastIndex(paragraphs);
                    if (1 <= lastIndex) {
                        int i = 1;
                        while (true) {
                            Object candidate = paragraphs.get(i);
                            float value = ((ParagraphIntrinsicInfo) candidate).a_3.c();
                            // Float.compare ranks NaN above every other float, so an entry that
                            // measures NaN becomes the maximum and no later entry can replace it.
                            if (Float.compare(maxValue, value) < 0) {
                                widest = candidate;
                                maxValue = value;
                            }
                            // The bound includes lastIndex, so the last entry is compared before
                            // the loop ends.
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                ParagraphIntrinsicInfo widestInfo = (ParagraphIntrinsicInfo) widest;
                if (widestInfo != null) {
                    // The chosen entry is measured again rather than reusing maxValue.
                    return Float.valueOf(widestInfo.a_3.c());
                }
                // Reached only for an empty list, because a non-empty list always sets widest.
                return Float.valueOf(0.0f);
            default:
                // Same search, measured through the intrinsics' inner i.c()
                ArrayList paragraphList = this.intrinsics.e;
                if (paragraphList.isEmpty()) {
                    widest = null;
                } else {
                    widest = paragraphList.get(0);
                    // Seeds the maximum from the first entry, as in kind 0, but reads the nested i
                    // measure.
                    float innerMax = ((ParagraphIntrinsicInfo) widest).a_3.i.c();
                    int innerLastIndex = CollectionsKt.getLastIndex(paragraphList);
                    if (1 <= innerLastIndex) {
                        int index = 1;
                        while (true) {
                            Object innerCandidate = paragraphList.get(index);
                            float innerValue = ((ParagraphIntrinsicInfo) innerCandidate).a_3.i.c();
                            // Strict comparison, so ties keep the earlier entry here too.
                            if (Float.compare(innerMax, innerValue) < 0) {
                                widest = innerCandidate;
                                innerMax = innerValue;
                            }
                            if (index == innerLastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                ParagraphIntrinsicInfo innerWidest = (ParagraphIntrinsicInfo) widest;
                if (innerWidest != null) {
                    return Float.valueOf(innerWidest.a_3.i.c());
                }
                // Again reached only when paragraphList is empty.
                return Float.valueOf(0.0f);
        }
    }
}
