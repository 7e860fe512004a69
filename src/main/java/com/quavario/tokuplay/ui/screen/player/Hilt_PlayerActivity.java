package com.quavario.tokuplay.ui.screen.player;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;

public abstract class Hilt_PlayerActivity extends ComponentActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Registered in the constructor so injection is hooked up before the activity's context
     * becomes available.
     */
    public Hilt_PlayerActivity() {
        addOnContextAvailableListener(new Hilt_PlayerActivity$1((PlayerActivity) this));
    }

    /**
     * Double-checked locking: the volatile field plus the lock make concurrent first calls create
     * exactly one ActivityComponentManager.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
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
        // Wraps the base factory; requireNonNull throws at once if the superclass returns null,
        // rather than failing later.
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        DefaultViewModelFactories$InternalFactoryFactory factory = ((DefaultViewModelFactories$ActivityEntryPoint) EntryPoints.a(DefaultViewModelFactories$ActivityEntryPoint.class,
                this)).a();
        return new HiltViewModelFactory(factory.a, Objects.requireNonNull(defaultViewModelProviderFactory), factory.b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentManager().c();
    }

    @Override
    public final void onDestroy() {
        // Runs after super.onDestroy; v may be null, so its field is cleared only when a holder
        // exists.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = componentManager().v;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
