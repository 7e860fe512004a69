package com.quavario.tokuplay.ui.screen.update

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.rememberCoroutineScope
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.logo
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Update(compact: Boolean, viewModel: UpdateViewModel = hiltViewModel()) {
  val state by viewModel.state.collectAsStateWithLifecycle()
  val scope = rememberCoroutineScope()

  // Keyed on Unit, this runs once per entry into composition, so the download starts only if no
  // URL is already held. Recomposition does not restart it.
  LaunchedEffect(Unit) {
    if (state.filePath.isEmpty()) viewModel.startDownload()
  }

  // Any non-empty message shows the dialog. viewModel.closeDialog() is the only way to close it,
  // because it is not cancelable.
  val hasError: Boolean = state.errorMessage.isNotEmpty()
  val message = if (state.isNeedPermission) "Izinkan" else "Error"
  val errorMessage = state.errorMessage
  val closeText = stringResource(R.string.button_close)
  // isAllowed switches the confirm action between opening the install-source setting and retrying
  // the download.
  val confirmText = if (state.isNeedPermission) stringResource(R.string.button_allow) else stringResource(R.string.button_try)
  val onCloseAlertDialog = { viewModel.closeDialog() }

  SelectionAlertDialog(
    show = hasError,
    title = message,
    text = errorMessage,
    allowDismiss = false,
    farmDismissButton = closeText,
    farmConfirmButton = confirmText,
    onDismiss = onCloseAlertDialog,
    onConfirm = {
      if (state.isNeedPermission) {
        // Let the user allow installing apps from this source
        scope.launch {
          val context = viewModel.context
          // Below Android O, confirming does nothing here, because
          // ACTION_MANAGE_UNKNOWN_APP_SOURCES only exists from O.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            // The "package:" URI opens the setting for this app rather than the list of all apps.
            intent.data = Uri.parse("package:" + context.packageName)
            // The context comes from the view model, not an Activity, and starting an activity
            // from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
          }
        }
      } else {
        viewModel.startDownload()
      }
    },
  )

  Box(modifier = Modifier.fillMaxSize()) {
    Column(
      modifier = Modifier
        .fillMaxWidth(if (compact) 0.45f else 0.75f)
        .padding(bottom = if (compact) 64.dp else 48.dp)
        .align(Alignment.Center),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start,
    ) {
      Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
      ) {
        // Logo
        Box(
          modifier = Modifier
            .padding(0.dp)
            .background(
              color = Color(0xFFCA0014),
              shape = RoundedCornerShape(12.dp),
            )
            .padding(9.dp)
        ) {
          Image(
            imageVector = IIcons.Filled.logo,
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            colorFilter = ColorFilter.tint(color = Color.White),
          )
        }

        Spacer(modifier = Modifier.size(14.dp))

        Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          Text(
            "Tokuplay",
            lineHeight = 20.sp, fontSize = 16.sp, fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onBackground,
            letterSpacing = 0.15.sp,
            style = MaterialTheme.typography.bodyMedium
          )
          Spacer(modifier = Modifier.height(2.dp))
          Text(
            state.version,
            lineHeight = 14.sp,
            letterSpacing = 0.15.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
          )
        }
      }

      Spacer(modifier = Modifier.height(20.dp))

      // A non-empty URL replaces the download progress with the Install button, and the button
      // passes that URL on.
      if (state.filePath.isNotEmpty()) {
        CompositionLocalProvider(
          LocalRippleConfiguration provides RippleConfiguration(
            color = MaterialTheme.colorScheme.background,
            rippleAlpha = RippleAlpha(0.4f, 0.4f, 0.4f, 0.2f)
          )
        ) {
          Button(
            onClick = { scope.launch { viewModel.installApk(state.filePath) } }
          ) {
            Text("Install", modifier = Modifier.padding(0.dp))
          }
        }
      } else {
        Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
          Text("Downloading…",
            modifier = Modifier.weight(1f),
            lineHeight = 18.sp,
            letterSpacing = 0.15.sp,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
          )
          // This shows the raw percentage even when the bar below is indeterminate.
          Text(
            text = "${state.progress}%",
            lineHeight = 14.sp,
            letterSpacing = 0.15.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
          )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Progress is a percentage from 0 to 100, so 45 is drawn as 0.45 of the bar. Outside the
        // downloading state, the bar has no progress value and runs as indeterminate.
        if (state.isDownloading) {
          LinearProgressIndicator(
            progress = { state.progress / 100f },
            modifier = Modifier.fillMaxWidth()
          )
        } else {
          LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth()
          )
        }
      }
    }

    Image(
      imageVector = IIcons.Filled.logo,
      contentDescription = null,
      modifier = Modifier
        .size(110.dp)
        .padding(bottom = if (compact) 48.dp else 64.dp)
        .align(Alignment.BottomCenter),
      colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.primary),
    )
  }
}
