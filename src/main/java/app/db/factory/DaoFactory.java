/*
 * A Kotlin no-argument function that builds a new data-access object over the stored database each
 * time it is invoked, with the variant fixed at construction choosing which of three kinds.
 */
package app.db.factory;

import com.quavario.tokuplay.data.local.AppDatabase_Impl;
import com.quavario.tokuplay.data.local.dao.BookmarkDao_Impl;
import com.quavario.tokuplay.data.local.dao.ContentDao_Impl;
import com.quavario.tokuplay.data.local.dao.HistoryDao_Impl;

import kotlin.jvm.functions.Function0;

public final class DaoFactory implements Function0 {
    public final AppDatabase_Impl appDatabaseImpl;

    public DaoFactory(AppDatabase_Impl appDatabaseImpl, int variant) {
        this.variant = variant;
        this.appDatabaseImpl = appDatabaseImpl;
    }
    // Selects which DAO invoke() creates.
    public final int variant;

    @Override
    public final Object invoke() {
        // Variant 0 gives a ContentDao_Impl, 1 a BookmarkDao_Impl, and any other value, negative
        // ones included, a HistoryDao_Impl; each call makes a fresh instance, so a caller wanting
        // one shared object must keep the first result.
        switch (this.variant) {
            case 0:
                return new ContentDao_Impl(this.appDatabaseImpl);
            case 1:
                return new BookmarkDao_Impl(this.appDatabaseImpl);
            default:
                return new HistoryDao_Impl(this.appDatabaseImpl);
        }
    }
}
