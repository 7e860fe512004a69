package com.quavario.tokuplay.ui.screen.splash

import android.app.Activity

/**
 * Used to dismiss the dialog and close the app.
 */
class CloseDialogAction(
    private val viewModel: SplashViewModel,
    private val activity: Activity,
) : () -> Unit {
    /**
     * The activity finishes only after closeDialog's 300 ms delay.
     */
    override fun invoke() {
        viewModel.closeDialog(onComplete = { activity.finish() })
    }
}
