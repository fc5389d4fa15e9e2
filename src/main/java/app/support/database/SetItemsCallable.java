/*
 * Inserts all given items through the dao's insertion adapter inside one transaction. If any
 * insert throws, success is never marked and endTransaction rolls back the whole batch.
 */
package app.support.database;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class SetItemsCallable implements Callable {
    public final SupportScreenItemDaoImpl dao;
    public final List items;

    public SetItemsCallable(SupportScreenItemDaoImpl supportScreenItemDaoImpl, List list) {
        this.dao = supportScreenItemDaoImpl;
        this.items = list;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // Because the insert uses INSERT OR ABORT, a constraint conflict on one item throws
            // here and undoes every insert.
            this.dao.insertionAdapter.insert(this.items);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
