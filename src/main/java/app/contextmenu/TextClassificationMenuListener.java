/*
 * Turns a tap on a menu item into the legacy intent of a text classification, using the context
 * and classification captured at construction.
 */
package app.contextmenu;

import android.content.Context;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;

public final class TextClassificationMenuListener implements MenuItem.OnMenuItemClickListener {
    public final Context context;
    public final TextClassification classification;

    public TextClassificationMenuListener(Context context, TextClassification textClassification) {
        this.context = context;
        this.classification = textClassification;
    }

    @Override // MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TextClassificationHelperApi28.INSTANCE.sendLegacyIntent(this.context, this.classification);
        // Returning true reports the click as handled, so no further click handling runs for the
        // item.
        return true;
    }
}
