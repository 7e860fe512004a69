/*
 * Supplies one of two composable slot bodies for the report form and exposes it as a
 * three-argument function, so a caller can pass the slot scope, the Composer and the changed flags
 * by position. The index given at construction picks the body: 0 gives the send button content and
 * any other value gives the read-only title item. Both bodies read the shared ReportUiState
 * through state each time they run, so changes to loading or to the title redraw the slot.
 */
package app.report.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.callbacks.MiscLambdaDispatcher
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.report.ReportUiState

// index 0: send button content, otherwise: read-only title list item
class ReportFormSlot(
    private val state: MutableState<ReportUiState>,
    private val index: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    private val content: @Composable (Any?) -> Unit = {
        when (index) {
            // While isLoading is true the button shows an 18.dp spinner in place of its label, so
            // the label and the spinner never appear together.
            0 -> if (state.value.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = MaterialTheme.colorScheme.n,
                    strokeWidth = 2.dp,
                )
            } else {
                Text(stringResource(R.string.button_send))
            }

            else -> {
                Spacer(modifier = Modifier.height(18.dp))
                // The title field and the 10.dp gap after it appear only when the title is
                // non-empty; with an empty title only the 18.dp spacer is emitted.
                if (state.value.title.isNotEmpty()) {
                    val modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp)
                    // enabled = false makes the field display-only, and remember keeps one
                    // onValueChange instance across recompositions instead of building a new one
                    // each time.
                    OutlinedTextField(
                        value = state.value.title,
                        onValueChange = remember { MiscLambdaDispatcher(20) },
                        modifier = modifier,
                        enabled = false,
                        label = { Text(stringResource(R.string.report_label_title)) },
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }

    /**
     * arg2 must be a Composer and arg3 an Int; any other runtime type throws ClassCastException at
     * the cast.
     */
    override fun invoke(
        item: Any?,
        arg2: Any?,
        arg3: Any?,
    ) {
        // The composable content is compiled to a (scope, Composer, changed) function
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Composer, Int) -> Unit)(item, arg2 as Composer, arg3 as Int)
    }
}
