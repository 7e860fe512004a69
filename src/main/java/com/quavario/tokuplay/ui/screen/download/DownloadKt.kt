/*
 * Renders a download screen for one episode, driven by the state that DownloadViewModel exposes
 * through uiState. Before anything is drawn, the screen needs a hosting Activity and, below
 * Android Q, the storage write permission; only then are state collected and a banner requested.
 * Three dialogs cover content errors, source errors and server choice, and each calls back into
 * the view model to retry, dismiss or switch server. Below the header, a notice keeps polling
 * isBatteryOptimizationIgnored until the app is exempt. Each Video in the state becomes a
 * ButtonWithRipple row whose click passes that video to viewModel.download.
 */
package com.quavario.tokuplay.ui.screen.download

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.util.getIntPref
import com.quavario.tokuplay.library.model.Video
import com.quavario.tokuplay.ui.component.Dialog
import com.unity3d.services.banners.BannerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the download screen for the episode held by the view model; layoutPlayer switches to the
 * narrower player layout for the content and dialogs.
 */
@Composable
fun Download(
    navController: NavController,
    layoutPlayer: Boolean,
    viewModel: DownloadViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The banner loader needs an Activity, so a context that is not one ends composition here and
    // nothing is shown.
    val activity = context as? Activity ?: return

    // From Q upward the permission is never checked and this starts true; below Q it starts from
    // the current WRITE_EXTERNAL_STORAGE grant.
    val hasPermission = remember {
        mutableStateOf(
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        )
    }

    // The result of the system permission prompt replaces hasPermission, which recomposes the
    // screen past the early return once the permission is granted.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        hasPermission.value = isGranted
    }

    LaunchedEffect(Unit) {
        // Only API levels M through P prompt at runtime: Q and above start as granted, and below M
        // no prompt is launched, so the initial check decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    // Everything below, including collecting uiState and loading the banner, waits until
    // permission is held, so no download state is read before that.
    if (!hasPermission.value) return

    val uiState by viewModel.uiState.collectAsState()
    var bannerState by remember { mutableStateOf<BannerView?>(null) }

    // Keyed on Unit, so the banner is requested once while this part of the screen is in
    // composition.
    LaunchedEffect(Unit) {
        // The stored int sets two flags for loadBanner: 0 gives false/false, 1 gives true/false,
        // and 2 or more gives true/true.
        val bannerPrefer = viewModel.prefs.getIntPref("abu")
        // The callback stores the loaded view in bannerState, which makes the banner slot near the
        // bottom of the content column appear.
        viewModel.requireRepository.loadBanner(
            activity,
            bannerPrefer > 0,
            1,
            bannerPrefer > 1
        ) { bannerState = it }
    }

    // On a content error, confirming leaves the screen and dismissing loads the episode again
    // (the stream load has no servers to start from until it has).
    Dialog(
        isOpen = uiState.isContentError,
        layoutPlayer = layoutPlayer,
        title = uiState.errorTitle,
        description = uiState.errorDescription,
        showServers = false,
        confirmText = stringResource(id = R.string.button_back),
        dismissText = stringResource(id = R.string.button_try),
        onConfirm = { navController.popBackStack() },
        onDismissAction = { viewModel.viewModelScope.launch { viewModel.loadEpisode() } }
    )

    // On a source error, confirming leaves the screen and dismissing only clears the error through
    // dismissError, keeping the loaded episode.
    Dialog(
        isOpen = uiState.isSourceError,
        layoutPlayer = layoutPlayer,
        title = stringResource(id = R.string.video_error),
        description = uiState.errorTitle,
        showServers = false,
        confirmText = stringResource(id = R.string.button_back),
        dismissText = stringResource(id = R.string.button_try),
        onConfirm = { navController.popBackStack() },
        onDismissAction = { viewModel.dismissError() }
    )

    // The server picker lists server labels with serverId marked as selected; its subtitle falls
    // back to the title when there is no description, and a chosen index goes to selectServer.
    Dialog(
        isOpen = uiState.isShouldSelectServer,
        layoutPlayer = layoutPlayer,
        title = stringResource(id = R.string.text_choose_server),
        subtitle = uiState.description ?: uiState.title,
        servers = uiState.servers.map { it.label },
        selectedIndex = uiState.serverId,
        showServers = true,
        onDismiss = viewModel::updateAutoServerState,
        onDismissAction = { viewModel.selectServer(it) }
    )

    // Pads for the horizontal display cutout and both system bars so the header and list stay
    // clear of them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.displayCutout.only(WindowInsetsSides.Horizontal))
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { navController.popBackStack() },
                modifier = Modifier.padding(start = 10.dp),
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_round_arrow_back_white_24),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            )

            Text(
                text = "Download",
                fontWeight = FontWeight.SemiBold,
                fontSize = 18.sp,
                color = MaterialTheme.colorScheme.onSurface,
                lineHeight = 18.sp,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge
            )

            Spacer(modifier = Modifier.weight(1f))

            // The overflow button appears only when there are at least two servers, since with one
            // there is nothing to switch to.
            if (uiState.servers.size > 1) {
                IconButton(
                    onClick = viewModel::requestAdt,
                    modifier = Modifier.padding(end = 8.dp),
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_round_more_vert_24),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                )
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Holds the result of isIgnoringBatteryOptimizations, so true means the app is already
            // exempt and the notice is hidden.
            var isBatteryOptimized by remember {
                mutableStateOf(isBatteryOptimizationIgnored(context))
            }

            // Poll until the app is exempt from battery optimization.
            LaunchedEffect(true) {
                // Rechecks every 500 ms and stops at the first true result; the loop is cancelled
                // if this block leaves composition.
                while (true) {
                    if (isBatteryOptimized) break
                    isBatteryOptimized = isBatteryOptimizationIgnored(context)
                    delay(500L)
                }
            }

            // The notice disappears on the recomposition that follows the poll setting the state
            // to true.
            if (!isBatteryOptimized) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                        .background(MaterialTheme.colorScheme.tertiaryContainer, MaterialTheme.shapes.medium)
                        .clip(shape = MaterialTheme.shapes.medium)
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.text_battery_optimization),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 16.dp, end = 8.dp),
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        style = MaterialTheme.typography.labelLarge
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // Opens the system list of battery optimization settings; after the user
                    // returns, the polling loop picks up the change without any result callback.
                    Button(
                        onClick = {
                            context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                        },
                        modifier = Modifier.height(36.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.tertiary,
                            contentColor = MaterialTheme.colorScheme.onTertiary
                        ),
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_round_arrow_forward_24),
                                contentDescription = null,
                                modifier = Modifier.size(22.dp)
                            )
                        }
                    )

                    Spacer(modifier = Modifier.width(16.dp))
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentAlignment = Alignment.TopCenter
        ) {
            // In the player layout the content takes half the width and drops its top padding;
            // otherwise it fills the width with a 32 dp top gap.
            Column(
                modifier = Modifier
                    .fillMaxWidth(if (layoutPlayer) 0.5f else 1f)
                    .padding(
                        start = 18.dp,
                        top = if (layoutPlayer) 0.dp else 32.dp,
                        end = 18.dp
                    )
            ) {
                // While loading, a progress bar replaces the title, description and video list.
                if (uiState.isLoading) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(text = "Loading...")

                        Spacer(modifier = Modifier.height(8.dp))

                        LinearProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(3.dp)
                        )
                    }
                } else {
                    Text(
                        text = uiState.title,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleLarge
                    )
                    uiState.description?.let {
                        Text(
                            text = it,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // One row a served video: its quality, and its size or else its extension.
                    LazyColumn {
                        // Only elements that are Video instances get a row; for example, a video
                        // whose size is empty shows its extension instead.
                        items(uiState.videos.filterIsInstance<Video>()) { video ->
                            ButtonWithRipple(video.quality, video.size.ifEmpty { video.extension }) {
                                viewModel.download(video)
                            }
                        }
                    }
                }

                // The banner shows under the content only after the loader has delivered a view.
                bannerState?.let { banner ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The factory returns the already loaded banner view itself rather than
                        // building a new one.
                        AndroidView(
                            factory = { banner },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Asks PowerManager whether this package is exempt from battery optimization; below M it always
 * returns false, although the screen only calls it on M and above.
 */
fun isBatteryOptimizationIgnored(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val packageName = context.packageName
        pm.isIgnoringBatteryOptimizations(packageName)
    } else {
        false
    }
}

/**
 * Draws a clickable row of a label and an optional description, with a ripple tinted in the
 * theme's background color.
 */
@Composable
fun ButtonWithRipple(label: String, description: String?, onClick: () -> Unit) {
    // Pressed ripples use alpha 0.2 and dragged, focused and hovered ones use 0.4; the
    // configuration is rebuilt on every recomposition.
    val rippleColor = RippleConfiguration(
        color = MaterialTheme.colorScheme.background,
        rippleAlpha = RippleAlpha(
            draggedAlpha = 0.4f,
            focusedAlpha = 0.4f,
            hoveredAlpha = 0.4f,
            pressedAlpha = 0.2f
        )
    )

    // The configuration reaches only the clickable inside this provider, so other ripples on the
    // screen keep the default.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleColor
    ) {
        Row(
            modifier = Modifier.clickable(onClick = onClick)
        ) {
            Text(text = label)
            // A null description adds no second text, so the row shows only the label.
            description?.let { Text(text = it) }
        }
    }
}
