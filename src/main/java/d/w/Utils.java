/*
 * Stateless static wrappers over Android calls. A setting reads as false when its key is absent.
 * Writes go through apply, so they are visible in memory at once but reach disk later. The install
 * check turns the package manager's not-found exception into false. Sharing always shows a chooser
 * with no title.
 */
package d.w;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

/**
 * Helpers of the older Activities: on/off settings in the default shared preferences, a check
 * whether a package is installed, and the share sheet for a text.
 */
public class Utils {

    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, null));
    }
}
