/*
 * Kotlin Function0 that opens a SQLiteConnection for the stored database name through a Room
 * DriverWrapper, with kind choosing whether writes are blocked on it.
 */
package app.db.connection;

import androidx.room.BaseRoomConnectionManager;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function0;

public final class ReadOnlyConnectionFactory implements Function0 {
    public final int kind;
    public final BaseRoomConnectionManager.DriverWrapper driver;
    public final String databaseName;

    public ReadOnlyConnectionFactory(BaseRoomConnectionManager.DriverWrapper driverWrapper, String databaseName, int kind) {
        this.kind = kind;
        this.driver = driverWrapper;
        this.databaseName = databaseName;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SQLiteConnection connection = this.driver.a(this.databaseName);
                SQLite.execSQL(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                return this.driver.a(this.databaseName);
        }
    }
}
