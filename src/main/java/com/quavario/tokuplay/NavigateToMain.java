package com.quavario.tokuplay;

import android.content.Intent;

// Opens the main screen with a fade and closes the splash screen
public class NavigateToMain implements Runnable {

    public final SplashActivity activity;

    public NavigateToMain(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starts the main screen; the fade is requested immediately after startActivity, and
        // finish drops the splash from the back stack.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        activity.finish();
    }
}
