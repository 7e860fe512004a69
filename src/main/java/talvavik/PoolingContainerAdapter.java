/*
 * Disposes the held compose view's composition when the pooling container releases the view, so
 * releasing it from the pool tears down what it composed.
 */
package talvavik;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.customview.poolingcontainer.PoolingContainerListener;

public final class PoolingContainerAdapter implements PoolingContainerListener {
    public final AbstractComposeView view;

    public PoolingContainerAdapter(AbstractComposeView abstractComposeView) {
        this.view = abstractComposeView;
    }

    @Override
    public void onRelease() {
        this.view.disposeComposition();
    }
}
