/*
 * Builds the More screen: a title above a scrolling list whose content comes from
 * ScrollbarLazyColumnContent, with donate and credits dialogs layered on top. The two dialog flags
 * are local Compose state. The list content receives these flags and can set them to true to open
 * a dialog, and each dialog's dismiss callback sets its flag back to false. The donation items
 * come from the view model's uiState, collected as Compose state.
 */
package com.quavario.tokuplay.ui.screen.more

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.ScrollbarColumn
import com.quavario.tokuplay.ui.screen.more.dialog.CreditsDialog
import com.quavario.tokuplay.ui.screen.more.dialog.DonateDialog
import app.more.ScrollbarLazyColumnContent

@Composable
fun More(
    navController: NavHostController,
    landscape: Boolean,
    model: MoreViewModel = hiltViewModel()
) {
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    val data = model.uiState.collectAsState()
    // Plain remember keeps each flag across recompositions but not across configuration changes,
    // so an open dialog starts closed again after, for example, a rotation.
    val donateDialog = remember { mutableStateOf(false) }
    val creditsDialog = remember { mutableStateOf(false) }
    // Keyed on scope and context, so the handler is rebuilt only when one of them changes; the
    // donate dialog gets it as its item click callback.
    val linkClickHandler = remember(scope, context) {
        LinkClickHandler(
            scope,
            context
        )
    }
    val onDismissDonation: () -> Unit = { donateDialog.value = false }
    // Composed on every pass; isOpen alone decides whether it is visible, and items follows the
    // latest uiState value.
    DonateDialog(
        isOpen = donateDialog.value,
        items = data.value.donate,
        landscape = landscape,
        onItemClick = linkClickHandler,
        onDismiss = onDismissDonation
    )
    val onDismissCredits: () -> Unit = { creditsDialog.value = false }
    CreditsDialog(
        isOpen = creditsDialog.value,
        landscape = landscape,
        onDismiss = onDismissCredits
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.background,
                RectangleShape
            )
    ) {
        Text(
            text = stringResource(id = R.string.label_more),
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleLarge
        )
        ScrollbarColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding =
                PaddingValues(bottom = 24.dp),
            content = remember(navController, data, scope, context) {
                ScrollbarLazyColumnContent(
                    navController = navController,
                    scope = scope,
                    context = context,
                    uiState = data,
                    donateState = donateDialog,
                    creditsState = creditsDialog
                )
            }
        )
    }
}
