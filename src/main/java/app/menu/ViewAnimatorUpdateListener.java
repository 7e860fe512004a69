/*
 * Adapts a platform ValueAnimator to an androidx ViewPropertyAnimatorUpdateListener: on every
 * animation frame it calls that listener with the view captured at construction.
 */
package app.menu;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPropertyAnimatorUpdateListener propertyListener;
    public final View view;

    public ViewAnimatorUpdateListener(ViewPropertyAnimatorUpdateListener viewPropertyAnimatorUpdateListener, View view) {
        this.propertyListener = viewPropertyAnimatorUpdateListener;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator is not passed on; the listener gets the stored view.
        this.propertyListener.onAnimationUpdate(this.view);
    }
}
