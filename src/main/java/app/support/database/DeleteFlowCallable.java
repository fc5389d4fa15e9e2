/*
 * Deletes every stored support screen item with a given flow, using the dao's shared delete
 * statement inside one database transaction. The order is acquire the statement, bind the flow,
 * begin, execute, mark success, end the transaction and release the statement.
 */
package app.support.database;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteFlowCallable implements Callable {
    public final SupportScreenItemDaoImpl dao;
    public final String flow;

    public DeleteFlowCallable(SupportScreenItemDaoImpl supportScreenItemDaoImpl, String str) {
        this.dao = supportScreenItemDaoImpl;
        this.flow = str;
    }

    @Override
    public final Object call() {
        SupportScreenItemDaoImpl supportScreenItemDaoImpl = this.dao;
        DeleteFlowQuery deleteFlowQuery = supportScreenItemDaoImpl.deleteFlowQuery;
        RoomDatabase database = supportScreenItemDaoImpl.database;
        SupportSQLiteStatement statement = deleteFlowQuery.acquire();
        // The flow fills the query's only placeholder. A null flow would fail here, before any
        // transaction starts.
        statement.bindString(1, this.flow);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // This line is reached only if the delete did not throw; otherwise endTransaction
                // rolls the delete back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Release sits in the outer finally, so the shared statement is returned even if
            // beginTransaction itself throws.
            deleteFlowQuery.release(statement);
        }
    }
}
