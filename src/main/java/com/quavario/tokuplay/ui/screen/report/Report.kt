/*
 * Builds a screen where the user types a summary and sends it either as a report or, when the
 * state's title is empty, as feedback. Report reads ReportViewModel's uiState as Compose state,
 * passes each edit to updateSummary and calls send when the button is tapped. The view model's
 * isLoading, isSent and isSuccess flags decide whether the controls are enabled and which result
 * snackbar appears. The title only chooses text: the heading in ReportAppBar and the success or
 * failure messages. ReportAppBar hands its back callback to the icon button and sends D-pad
 * presses on that button to the focus manager.
 */
package com.quavario.tokuplay.ui.screen.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.quavario.tokuplay.R

@Composable
fun Report(
    navController : NavHostController,
    model: ReportViewModel = hiltViewModel()
)  {
    // Reading state.value inside composition and inside derivedStateOf makes both recompose
    // whenever the view model emits a new ReportUiState.
    val state = model.uiState.collectAsState()
    val focus = LocalSoftwareKeyboardController.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Both messages are resolved here, during composition, because stringResource is composable
    // and cannot be called inside the LaunchedEffect coroutine.
    val messageSuccess = stringResource(
        if (state.value.title.isNotEmpty()) R.string.message_report_success
        else R.string.message_feedback_success)
    val messageFail = stringResource(
        if (state.value.title.isNotEmpty()) R.string.message_report_fail
        else R.string.message_feedback_fail)

    // Stays false until the first tap on the button, so an empty field is not marked as an error
    // before the user has tried to send.
    val triggerError = remember { mutableStateOf(false) }
    val enableButton = remember {
        derivedStateOf {
            // Before any tap, the button is enabled even with a blank summary. After a tap on a
            // blank summary it turns disabled until non-blank text is typed. It is always disabled
            // while isLoading is true.
            !state.value.isLoading && (!triggerError.value || state.value.summary.isNotBlank())
        }
    }

    // Shows the result of a sent report once the sent flag changes
    LaunchedEffect(state.value.isSent) {
        // The effect restarts only when isSent changes, so a true-to-false change does nothing.
        // showSnackbar suspends until the snackbar is dismissed.
        if (state.value.isSent) {
           if (state.value.isSuccess) snackbarHostState.showSnackbar(messageSuccess)
            else snackbarHostState.showSnackbar(messageFail)
        } else return@LaunchedEffect
    }

    // The top and bottom system bar insets plus imePadding keep the button above the on-screen
    // keyboard.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars.only(
                WindowInsetsSides.Top + WindowInsetsSides.Bottom))
            .imePadding(),
        topBar = {
            ReportAppBar(state.value.title) {
                // Hides the keyboard before leaving, so it does not stay open over the previous
                // screen.
                focus?.hide()
                navController.navigateUp()
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Disabled while sending, so the summary cannot change during a request.
                OutlinedTextField(
                    value = state.value.summary,
                    onValueChange = { model.updateSummary(it) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.isLoading,
                    isError = triggerError.value && state.value.summary.isBlank()
                )
                // Setting triggerError first means a blank summary shows the field's error state
                // and disables the button instead of calling send.
                Button(
                    onClick = {
                        focus?.hide()
                        triggerError.value = true
                        if (state.value.summary.isNotBlank()) model.send()
                    },
                    enabled = enableButton.value
                ) {
                    Text(text = stringResource(R.string.label_report))
                }
            }
        }
    )
}

/**
 * Shows a back button and a title: the feedback title when title is empty, otherwise the report
 * label.
 */
@Composable
fun ReportAppBar(title: String, onBack: () -> Unit) {
    val focusManager = LocalFocusManager.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.background, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .padding(start = 10.dp)
                // D-pad keys move the focus away from the back button
                .onPreviewKeyEvent { event ->
                    if (event.type == KeyEventType.KeyDown) {
                        // Returning true consumes the key, so the default focus search does not
                        // also handle the same press. Key-up events and other keys return false
                        // and pass through.
                        when (event.key) {
                            Key.DirectionRight -> {
                                focusManager.moveFocus(FocusDirection.Next)
                                true
                            }
                            Key.DirectionLeft -> {
                                focusManager.moveFocus(FocusDirection.Previous)
                                true
                            }
                            Key.DirectionUp -> {
                                focusManager.moveFocus(FocusDirection.Up)
                                true
                            }
                            Key.DirectionDown -> {
                                focusManager.moveFocus(FocusDirection.Down)
                                true
                            }
                            else -> false
                        }
                    } else false
                }
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "back button",
                tint = MaterialTheme.colorScheme.onSurface
            )
        }

        Text(
            text = stringResource(
                if (title.isEmpty()) R.string.item_feedback_title
                else R.string.label_report),
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
