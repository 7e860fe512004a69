/*
 * Turns the content's progress into a boxed Float fraction by dividing by 100, so a progress of 45
 * gives 0.45f. Every kind reads getProgress the same way, so kind does not change the result.
 */
package app.ui2;

import com.quavario.tokuplay.domain.model.Content;

import kotlin.jvm.functions.Function0;

public final class ContentProgressFraction implements Function0 {
    public final Content content;
    public final int kind;

    @Override
    public final Object invoke() {
        float progress;
        switch (this.kind) {
            case 0:
                progress = this.content.getProgress();
                break;
            case 1:
                progress = this.content.getProgress();
                break;
            default:
                progress = this.content.getProgress();
                break;
        }
        // There is no clamping: 150 gives 1.5f and -10 gives -0.1f.
        return Float.valueOf(progress / 100.0f);
    }

    public ContentProgressFraction(Content content, int kind) {
        this.kind = kind;
        this.content = content;
    }
}
