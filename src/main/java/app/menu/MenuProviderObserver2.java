/*
 * Ties a menu provider's registration on a MenuHostHelper to a lifecycle, so that the registration
 * ends when the owner is destroyed.
 */
package app.menu;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that, on ON_DESTROY, removes the provider from the helper; all other
 * lifecycle events are ignored.
 */
public final class MenuProviderObserver2 implements LifecycleEventObserver {
    public final MenuHostHelper menuHostHelper;
    public final MenuProvider menuProvider;

    public MenuProviderObserver2(MenuHostHelper menuHostHelper, MenuProvider menuProvider) {
        this.menuHostHelper = menuHostHelper;
        this.menuProvider = menuProvider;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MenuHostHelper menuHostHelper = this.menuHostHelper;
        // This call fails with NullPointerException on a null helper before the event is checked,
        // so a null helper breaks every event, not only ON_DESTROY.
        menuHostHelper.getClass();
        if (event == Lifecycle.Event.ON_DESTROY) {
            menuHostHelper.removeMenuProvider(this.menuProvider);
        }
    }
}
