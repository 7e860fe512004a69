/*
 * Context-menu action that sends a stored slice of text to a chosen text-processing activity and
 * then closes the menu session it is given. The context, target, read-only flag, text and
 * selection are fixed at construction, and only the session arrives at invoke.
 */
package app.textmenu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProcessTextMenuAction implements Function1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean readOnly;
    public final String text;
    /**
     * This is the packed selection value; its results from TextRange.f and TextRange.e bound the
     * slice of text that is sent.
     */
    public final long selection;

    public ProcessTextMenuAction(Context context, ResolveInfo resolveInfo, boolean readOnly, String text, long selection) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = readOnly;
        this.text = text;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object p1) {
        TextContextMenuSession session = (TextContextMenuSession)p1;
        String processedText = this.text.subSequence(TextRange.f(this.selection), TextRange.e(this.selection)).toString();
        // The target is set by package and class name from resolveInfo, so the intent goes to that
        // one component.
        Intent sendIntent = new Intent()
                .setAction(Intent.ACTION_PROCESS_TEXT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, this.readOnly)
                .setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        sendIntent.putExtra(Intent.EXTRA_PROCESS_TEXT, processedText);
        this.context.startActivity(sendIntent);
        Unit unit = Unit.INSTANCE;
        // The session is closed only after startActivity has returned.
        session.close();
        return Unit.INSTANCE;
    }
}
