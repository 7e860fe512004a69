/*
 * Declares a WindowRecomposerFactory implementation that adds no members of its own.
 */
package talvavik;

import androidx.compose.ui.platform.WindowRecomposerFactory;

public final class WindowRecomposerFactoryImpl implements WindowRecomposerFactory {
}
