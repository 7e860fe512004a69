/*
 * Base for the main activity that creates its ActivityComponentManager lazily and routes component
 * access, the default view model factory and the saved-state holder through it. The constructor
 * registers a listener that runs injection once the context is available; componentManager builds
 * the manager on first use under double-checked locking. onCreate fetches the saved-state holder
 * after super.onCreate, and onDestroy clears it.
 */
package com.quavario.tokuplay.ui.screen.main;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;

public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManager {
    /**
     * volatile so the read outside the lock sees a fully constructed manager once another thread
     * has published it.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Dedicated monitor, so creating the manager does not lock on the activity itself.
     */
    public final Object lock = new Object();
    /**
     * Set by the context listener on first injection and never reset here.
     */
    public boolean injected = false;

    public Hilt_MainActivity() {
        // ComponentActivity delivers context-available callbacks during super.onCreate, so
        // injection happens before this class's onCreate body continues.
        addOnContextAvailableListener(new Hilt_MainActivity$1((MainActivity) this));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the platform default factory so view models are created through Hilt;
        // requireNonNull fails fast if the default is null.
        return DefaultViewModelFactories.getActivityFactory(this, Objects.requireNonNull(defaultViewModelProviderFactory));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, when injection has already run; the returned holder is not
        // kept.
        componentManager().getSavedStateHandleHolder();
    }

    @Override
    public final void onDestroy() {
        // Runs after super.onDestroy; the retained holder drops this activity's creation extras
        // (clear), so they are not used after the activity is gone.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // When no holder is returned, nothing is cleared.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
