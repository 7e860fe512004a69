/*
 * Sends the selected slice of a text to one app's text-processing activity as an explicit
 * ACTION_PROCESS_TEXT intent. Context, resolve info, read-only flag, text and selection arrive as
 * five untyped arguments. Each argument is cast, so a wrong type throws and a null readOnly throws
 * on unboxing.
 */
package app.textmenu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class ProcessTextIntentAction implements Function5 {

    @Override
    public final Object invoke(Object _context, Object _resolveInfo, Object _readOnly, Object _text, Object _selection) {
        Context context = (Context)_context;
        ResolveInfo info = (ResolveInfo)_resolveInfo;
        boolean readOnly = (boolean)_readOnly;
        CharSequence text = (CharSequence)_text;
        TextRange selection = (TextRange)_selection;
        // subSequence throws if the bounds from f and e for selection.a_3 fall outside the text or
        // the start exceeds the end.
        final String processedText = text.subSequence(TextRange.f(selection.a_3), TextRange.e(selection.a_3)).toString();
        Intent sendIntent = new Intent()
                .setAction(Intent.ACTION_PROCESS_TEXT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly)
                .setClassName(info.activityInfo.packageName, info.activityInfo.name);
        sendIntent.putExtra(Intent.EXTRA_PROCESS_TEXT, processedText);
        context.startActivity(sendIntent);
        return Unit.INSTANCE;
    }
};
