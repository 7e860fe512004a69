/*
 * Draws a player placeholder, either a one-line title or a collection icon, picked by kind and
 * read from a state whose value type must match that kind.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.quavario.tokuplay.ui.theme.icons.IIcons.Filled
import com.quavario.tokuplay.ui.theme.icons.IIcons.Outlined
import com.quavario.tokuplay.ui.theme.icons.collection
import com.quavario.tokuplay.ui.theme.icons.collectionOutlined

class PlayerPlaceholderIcons(
    val state: MutableState<*>,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
			0 -> {
				Column {
					// For kind 0 the state must hold a String, or the cast throws. An empty string
					// shows Loading... instead, and long text is cut with an ellipsis.
					val displayState = state.value as String
					val txt = displayState.ifEmpty { "Loading..." }
					Text(
						text = txt,
						fontWeight = FontWeight.SemiBold,
						fontSize = 14.sp,
						maxLines = 1,
						overflow = TextOverflow.Ellipsis

					)
				}
			}

			else -> {
				// Any other kind needs a Boolean: true picks the filled icon and false the
				// outlined one.
				val isFilled = state.value as Boolean
				val icon = if(isFilled) {
					Filled.collection
				}else Outlined.collectionOutlined
				Icon(
					imageVector = icon,
					tint = MaterialTheme.colorScheme.onSurface,
					contentDescription = null
				)
			}
		}

    }
}
