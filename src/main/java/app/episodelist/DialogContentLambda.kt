/*
 * Draws a dialog card with three parts: a title with an optional subtitle, a body of text or a
 * selectable list, and a button row on the end edge. The same selectedIndex state goes to both the
 * body and the button row, so an index picked in the list reaches the buttons on the next
 * recomposition. Each part sets its own content color and type style through
 * ProvideContentColorAndStyle.
 */
package app.episodelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quavario.tokuplay.ui.component.ProvideContentColorAndStyle

@Composable
fun DialogContentLambda(
  kind: Int,
  title: String,
  subtitle: String?,
  body: String,
  expanded: Boolean,
  items: List<Any>,
  dismissible: Boolean,
  onDismiss: (Any) -> Unit,
  selectedIndex: MutableIntState,
  onConfirm: () -> Unit,
  onSelect: (Any) -> Unit,
  confirmText: String,
  cancelText: String
) {
  // The card uses the large shape, the high surface container color and the Material 3 alert
  // dialog tonal elevation.
  Surface(
    shape = MaterialTheme.shapes.large,
    color = MaterialTheme.colorScheme.surfaceContainerHigh,
    tonalElevation = AlertDialogDefaults.TonalElevation
  ) {
    Column {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
          .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)
          .align(Alignment.Start)
      ) {
        Text(
          text = title,
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.headlineSmall
        )
        // The subtitle is skipped when null and cut to one ellipsized line, so a long subtitle
        // adds at most one line to the header.
        if (subtitle != null) Text(
          text = subtitle,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = MaterialTheme.typography.bodyMedium
        )
      }
      ProvideContentColorAndStyle(
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textStyle = MaterialTheme.typography.bodyMedium
      ) {
        // Parameters change roles here: expanded chooses a weighted width over a fixed 400 dp,
        // dismissible enables the list, and onDismiss becomes the click handler for each item.
        DialogBodyLambda(
          text = body,
          fillWidth = expanded,
          items = items,
          enabled = dismissible,
          onSelect = onDismiss,
          state = selectedIndex
        )
      }
      // End alignment with 24 dp padding puts the buttons in the trailing bottom corner of the
      // card.
      Box(
        modifier = Modifier
          .align(Alignment.End)
          .padding(24.dp)
      ) {
        ProvideContentColorAndStyle(
          color = MaterialTheme.colorScheme.primary,
          textStyle = MaterialTheme.typography.labelLarge
        ) {
          SearchScreenLambda(
            onConfirm = onConfirm,
            onSelect = onSelect,
            confirmText = confirmText,
            selectedIndex = selectedIndex,
            cancelText = cancelText,
            kind = 0
          )
        }
      }
    }
  }
}
