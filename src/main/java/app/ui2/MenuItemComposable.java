/*
 * Stores the full argument list of one MenuItem call, including three int masks, and repeats that
 * call with whatever Composer invoke receives. All fields are final and set only in the
 * constructor. invoke casts its first argument to Composer and its second to Integer, throwing if
 * either has another type or the Integer is null, and always returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.quavario.tokuplay.ui.component.item.MenuItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MenuItemComposable implements Function2 {
    /**
     * changed, changedFlags and flags are three plain ints taken in that order after onClick.
     * Swapping two of them at a call site still compiles but passes the wrong masks to MenuItem.
     */
    public final int changed;
    public final int changedFlags;
    public final boolean selected;
    public final boolean enabled;
    public final String title;
    public final ImageVector icon;
    public final String subtitle;
    public final String badge;
    public final String route;
    public final boolean showBadge;
    public final boolean showIcon;
    public final boolean showLabel;
    public final Function0 onClick;
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed gets bit 0 set before RecomposeScopeImplKt.updateChangedFlags, changedFlags goes
        // through it without that bit, and flags is passed raw. All arguments are positional and
        // must match MenuItem's parameter list.
        MenuItemKt.MenuItem(this.selected, this.enabled, this.title, this.icon, this.subtitle, this.badge, this.route, this.showBadge, this.showIcon, this.showLabel, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags), this.flags);
        return Unit.INSTANCE;
    }

    /**
     * The Strings and the ImageVector are stored as given, with no null checks or copies.
     */
    public MenuItemComposable(boolean selected, boolean enabled, String title, ImageVector icon, String subtitle, String badge, String route, boolean showBadge, boolean showIcon, boolean showLabel, Function0 onClick, int changed, int changedFlags, int flags) {
        this.selected = selected;
        this.enabled = enabled;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.badge = badge;
        this.route = route;
        this.showBadge = showBadge;
        this.showIcon = showIcon;
        this.showLabel = showLabel;
        this.onClick = onClick;
        this.changed = changed;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }
}
