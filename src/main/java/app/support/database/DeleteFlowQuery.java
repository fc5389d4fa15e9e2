/*
 * Supplies the delete-by-flow SQL for a Room shared statement, which is reused across acquire and
 * release calls.
 */
package app.support.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFlowQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM supportscreenitementity WHERE flow = ?";
    }

    public DeleteFlowQuery(RoomDatabase database) {
        super(database);
    }
}
