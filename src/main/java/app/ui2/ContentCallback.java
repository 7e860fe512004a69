/*
 * Adapts a one-argument callback into a no-argument Kotlin function that passes it a stored
 * Content and returns Unit. Kinds 1, 2, 6 and 7 skip the call when the callback is null. Kinds 0,
 * 3, 4, 5, 8 and 9 call it directly. Any other kind passes the content's title instead of the
 * content.
 */
package app.ui2;

import com.quavario.tokuplay.domain.model.Content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContentCallback implements Function0 {
    public final Function1 callback;
    public final Content content;
    public final int kind;

    @Override
    public final Object invoke() {
        // In the unguarded kinds a null callback throws NullPointerException, so those kinds need
        // a non-null callback.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.content);
                return Unit.INSTANCE;
            case 1: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.content);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.content);
                }
                return Unit.INSTANCE;
            }
            case 3:
                this.callback.invoke(this.content);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.content);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.content);
                return Unit.INSTANCE;
            case 6: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.content);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.content);
                }
                return Unit.INSTANCE;
            }
            case 8:
                this.callback.invoke(this.content);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(this.content);
                return Unit.INSTANCE;
            // Reached by any kind outside 0 to 9, such as 10 or -1. It calls getTitle, so content
            // must be non-null here, and the callback receives a String, not a Content.
            default:
                String title = this.content.getTitle();
                this.callback.invoke(title);
                return Unit.INSTANCE;
        }
    }

    public ContentCallback(Function1 callback, Content content, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.content = content;
    }
}
