/*
 * Room dao for support screen items, sharing the database, an insertion adapter, a delete-by-flow
 * statement and a lazily fetched TypeDataConverter with its helper callables. observeItems returns
 * a Flow that reruns ObserveItemsCallable whenever the table changes. insertItems and deleteFlow
 * run SetItemsCallable and DeleteFlowCallable through CoroutinesRoom.execute. setItems runs
 * ReplaceItemsAction inside withTransaction, so the default replace logic commits or rolls back as
 * one unit.
 */
package app.support.database;

import androidx.room.CoroutinesRoom;

import converters.TypeDataConverter;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

import tormevan.app.database.support.TypeData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabaseKt;

import androidx.sqlite.db.SupportSQLiteStatement;


public final class SupportScreenItemDaoImpl implements SupportScreenItemDao {
    /**
     * Null until the first getTypeDataAdapter call, which fills it while holding the dao's lock.
     */
    public TypeDataConverter typeDataAdapter;
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final DeleteFlowQuery deleteFlowQuery;

    public SupportScreenItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // nullif turns an id of 0 into NULL: id 0 inserts NULL, while id 7 inserts 7. OR
                // ABORT makes a constraint conflict throw.
                return "INSERT OR ABORT INTO `SupportScreenItemEntity` (`id`,`flow`,`title`,`icon`,`iconTint`,`type`,`data`,`language`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                SupportScreenItemEntity entity = (SupportScreenItemEntity) value;
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.flow);
                statement.bindString(3, entity.title);
                statement.bindString(4, entity.icon);
                statement.bindString(5, entity.iconTint);
                statement.bindString(6, entity.type);

                // data (TypeData?, serialized JSON)
                TypeData typeData = entity.data;
                // Null data is bound as SQL NULL. Other data is written as JSON by the same
                // converter that ObserveItemsCallable uses to read it back.
                String dataSerialized = typeData == null ? null : SupportScreenItemDaoImpl.getTypeDataAdapter(SupportScreenItemDaoImpl.this).json.adapter(TypeData.class).toJson(typeData);
                if (dataSerialized == null) statement.bindNull(7); else statement.bindString(7, dataSerialized);

                statement.bindString(8, entity.language);
                statement.bindLong(9, entity.createdAt);
            }
        };
        this.deleteFlowQuery = new DeleteFlowQuery(database);
    }

    public static final TypeDataConverter getTypeDataAdapter(SupportScreenItemDaoImpl supportScreenItemDaoImpl) {
        TypeDataConverter converter;
        // Locking on the dao means concurrent first calls fetch the converter only once and all
        // get the same instance.
        synchronized (supportScreenItemDaoImpl) {
            if (supportScreenItemDaoImpl.typeDataAdapter == null) {
                supportScreenItemDaoImpl.typeDataAdapter = supportScreenItemDaoImpl.database.getTypeConverter(TypeDataConverter.class);
            }
            converter = supportScreenItemDaoImpl.typeDataAdapter;
        }
        return converter;
    }

    @Override
    public final Flow observeItems(String flow, String language, long createdAfter) {
        // The three placeholders are bound in order as flow, language and createdAfter. The
        // comparison is strict, so with createdAfter 100 a row created at 100 is excluded.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM supportscreenitementity WHERE flow = ? AND language = ? AND createdAt > ?", 3);
        query.bindString(1, flow);
        query.bindString(2, language);
        query.bindLong(3, createdAfter);
        String[] tableNames = {"supportscreenitementity"};
        ObserveItemsCallable callable = new ObserveItemsCallable(this, query);
        RoomDatabase db = this.database;
        // The false runs each query outside a transaction. The table name list makes the Flow
        // rerun the callable after changes to that table.
        return CoroutinesRoom.createFlow(db, false, tableNames, (Callable) callable);
    }

    @Override
    public final Object insertItems(List list, Continuation continuation) {
        SetItemsCallable callable = new SetItemsCallable(this, list);
        // The true makes Room run the callable under its transaction path and resume the
        // continuation with the result.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object setItems(String str, ArrayList arrayList, Continuation continuation) {
        ReplaceItemsAction callable = new ReplaceItemsAction(this, str, arrayList);
        // Running the block through withTransaction makes all the work done by setItems commit or
        // roll back together.
        return RoomDatabaseKt.withTransaction(this.database, callable, continuation);
    }

    @Override
    public final Object deleteFlow(String str, Continuation continuation) {
        DeleteFlowCallable deleteFlowCallable = new DeleteFlowCallable(this, str);
        // The true runs the delete callable under Room's transaction path, like insertItems.
        return CoroutinesRoom.execute(this.database, true, deleteFlowCallable, continuation);
    }
}
