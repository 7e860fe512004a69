/*
 * Shows a splash screen that starts the view model's initialization and fades in a tinted logo
 * above a small spinner. State from uiState drives the logo animation, the error dialog text and
 * its button labels. On confirm, the screen either hands version and url to onUpdate or reruns
 * initialization, depending on isNeedUpdate.
 */
package com.quavario.tokuplay.ui.screen.splash

import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.logo

@Composable
fun Splash(
    onUpdate: (String, String) -> Unit,
    onComplete: () -> Unit,
    model: SplashViewModel = hiltViewModel()
) {
    // Collected with the lifecycle, so new states arrive only while the screen is at least
    // started.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Without an Activity nothing could be finished on Close, so the screen renders nothing.
    val activity = context as? Activity ?: return

    // Keyed on Unit, so initialization runs once when the screen enters and not on recomposition;
    // retries go through onResult.
    LaunchedEffect(Unit) {
        model.initializing(onComplete)
    }

    val alpha = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        // isAnimating is read once when the effect starts; if it is false then, alpha stays at 0.
        if (uiState.isAnimating) {
            alpha.animateTo(1f, animationSpec = tween(700, easing = LinearOutSlowInEasing))
        }
    }

    // The dialog is closed before acting, and isNeedUpdate decides whether true means download or
    // retry.
    val onResult = { action: Boolean ->
        model.closeDialog {}

        if (uiState.isNeedUpdate) {
            // Download opens the Update screen with the version and url; Close ends the app.
            if (action) onUpdate(uiState.version, uiState.url) else activity.finishAffinity()
        } else {
            if (action) {
                // User ingin mencoba memuat ulang, kita bisa mencoba inisialisasi ulang
                model.initializing(onComplete)
            } else {
                activity.finishAffinity()
            }
        }
    }

    // The dialog shows only while errorTitle is non-empty, and the confirm label matches what
    // onResult will do.
    SelectionAlertDialog(
        show = uiState.errorTitle.isNotEmpty(),
        title = uiState.errorTitle,
        text = uiState.errorDescription,
        allowDismiss = false,
        farmDismissButton = stringResource(R.string.button_close),
        farmConfirmButton = if (uiState.isNeedUpdate) stringResource(R.string.button_download) else stringResource(R.string.button_try),
        onDismiss = {
            model.closeDialog {}
            activity.finishAffinity()
        },
        onConfirm = { onResult(true) }
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                imageVector = IIcons.Filled.logo,
                contentDescription = null,
                modifier = Modifier.size(180.dp).graphicsLayer {
                    // Slides the logo up into place while fading it in
                    val offset: Float = alpha.value * 48 - 48
                    // translationY is in pixels, so the dp offset is converted first.
                    translationY = if (uiState.isAnimating) offset.dp.toPx() else 0f
                    this.alpha = alpha.value
                },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
            )
            Spacer(Modifier.height(38.dp))
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp).alpha(0.5f),
                color = MaterialTheme.colorScheme.onBackground,
                strokeWidth = 2.dp,
            )
        }
    }
}
