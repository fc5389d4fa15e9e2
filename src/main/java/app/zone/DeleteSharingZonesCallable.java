/*
 * Removes every zoneentity row whose controlFlow is 'SHARING' by running the DAO's shared delete
 * statement inside a transaction. ZoneDaoImpl.fetchZones passes it to CoroutinesRoom.execute, and
 * it returns Unit on success.
 */
package app.zone;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteSharingZonesCallable implements Callable {
    public final ZoneDaoImpl dao;

    public DeleteSharingZonesCallable(ZoneDaoImpl zoneDaoImpl) {
        this.dao = zoneDaoImpl;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteSharingStatement;
        RoomDatabase roomDatabase = this.dao.database;
        // Borrowed from the DAO's shared statement; the outer finally gives it back whether the
        // transaction starts, commits or fails.
        SupportSQLiteStatement supportSQLiteStatementAcquire = sharedSQLiteStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                supportSQLiteStatementAcquire.executeUpdateDelete();
                // Marks the commit only after the delete has run; an exception skips this line, so
                // endTransaction rolls the delete back.
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Handed back after endTransaction, so the statement is free again only once the
            // transaction is fully closed.
            sharedSQLiteStatement.release(supportSQLiteStatementAcquire);
        }
    }
}
