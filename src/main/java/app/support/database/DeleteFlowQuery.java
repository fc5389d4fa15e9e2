package app.support.database;

import room.RoomDatabase;
import room.SharedStatement;

/**
 * Shared, reusable statement removing every item of one flow; callers must acquire it and release
 * it after use.
 */
public final class DeleteFlowQuery extends SharedStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM supportscreenitementity WHERE flow = ?";
    }

    public DeleteFlowQuery(RoomDatabase database) {
        super(database);
    }
}
