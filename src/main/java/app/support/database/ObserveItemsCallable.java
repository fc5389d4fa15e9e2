/*
 * Runs the dao's bound select query and turns each cursor row into a SupportScreenItemEntity.
 * Column positions are looked up by name once, and then each row is read. The data column is
 * parsed from JSON through the dao's lazily fetched TypeDataConverter. The same query object can
 * be run by call many times, for example each time the observing Flow re-queries, and it is
 * released only in finalize.
 */
package app.support.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import tormevan.app.database.support.TypeData;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ObserveItemsCallable implements Callable {
    public final SupportScreenItemDaoImpl dao;
    /**
     * Owned by this callable. call reuses it on every run and must not release it; only finalize
     * does.
     */
    public final RoomSQLiteQuery query;

    public ObserveItemsCallable(SupportScreenItemDaoImpl supportScreenItemDaoImpl, RoomSQLiteQuery query) {
        this.dao = supportScreenItemDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        SupportScreenItemDaoImpl supportScreenItemDaoImpl = this.dao;
        Cursor cursor = DBUtil.query(supportScreenItemDaoImpl.database, this.query, false);
        try {
            // Positions are resolved by name before any row is read, so a missing column throws at
            // once. The loop then relies on these positions.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "flow");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "iconTint");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            // The list is sized to the row count; a query matching nothing returns an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(columnIndexOrThrow);
                String flow = cursor.getString(columnIndexOrThrow2);
                String title = cursor.getString(columnIndexOrThrow3);
                String icon = cursor.getString(columnIndexOrThrow4);
                String iconTint = cursor.getString(columnIndexOrThrow5);
                String type = cursor.getString(columnIndexOrThrow6);

                // A SQL NULL in data stays null instead of being parsed. Any stored text is
                // decoded as JSON, and malformed JSON throws out of call after the finally closes
                // the cursor.
                String dataJson = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                TypeData typeData = dataJson == null
                        ? null
                        : (TypeData) SupportScreenItemDaoImpl.getTypeDataAdapter(supportScreenItemDaoImpl).json.adapter(TypeData.class).fromJson(dataJson);

                String language = cursor.getString(columnIndexOrThrow8);
                // createdAt is read as a long, matching the bindLong used on insert.
                long timestamp = cursor.getLong(columnIndexOrThrow9);
                arrayList.add(new SupportScreenItemEntity(id, flow, title, icon, iconTint, type, typeData, language, timestamp));
            }
            return arrayList;
        } finally {
            // The cursor is closed on both a normal return and a thrown exception.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query only when this callable is collected, since call may run it again
        // until then.
        this.query.release();
    }
}
