/*
 * Two write paths share one insert statement. saveLocalizations upserts the given keys and leaves
 * the others in place; saveAllLocalizations empties the table and then inserts, inside one
 * transaction. observeLocalizations wraps one SELECT in a Room flow that watches the Localization
 * table, so each committed write runs it again and emits a new map.
 */
package localization

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import core.data.app.Localization
import core.data.app.LocalizationItem
import core.data.app.LocalizationSource
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the stored translations (table Localization: key, value), written the way Room
 * generates DAOs: insert-or-replace of single keys, full replacement in one transaction, and a
 * flow of all keys that re-reads the table after every write.
 */
class LocalizationSourceImpl(private val database: RoomDatabase) : LocalizationSource {

    private val insertAdapter = object : EntityInsertionAdapter<LocalizationItem>(database) {
        // OR REPLACE settles a uniqueness conflict by deleting the old row before inserting the
        // new one.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `Localization` (`key`,`value`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: LocalizationItem) {
            // Binding indexes start at 1 and follow the column order of the query.
            statement.bindString(1, entity.key)
            statement.bindString(2, entity.value)
        }
    }

    /**
     * The statement is compiled once and reused, so every acquire must be paired with a release
     * before it can be handed out again.
     */
    private val deleteAll = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM `Localization`"
    }

    override suspend fun saveLocalizations(list: List<LocalizationItem>) {
        // The true argument runs the block on Room's transaction executor; the explicit begin and
        // end give all the rows a single commit.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(list)
                // Without this call endTransaction rolls back, so an insert that throws leaves the
                // table as it was.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun saveAllLocalizations(list: ArrayList<LocalizationItem>) {
        // Commits only if the block returns normally, so observers never see the table empty
        // between the delete and the insert. Example: stored a and b, then saving [b, c] leaves b
        // with its new value, and c.
        database.withTransaction {
            val statement = deleteAll.acquire()
            try {
                statement.executeUpdateDelete()
            } finally {
                deleteAll.release(statement)
            }
            // An empty list leaves the table empty.
            insertAdapter.insert(list)
        }
    }

    override fun observeLocalizations(): Flow<Localization> {
        // Acquired once when the flow is built; each time the Callable runs again, it reuses this
        // query.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `Localization`", 0)
        // false means the read runs outside a transaction. The table list makes every write to
        // Localization run the Callable again.
        return CoroutinesRoom.createFlow(database, false, arrayOf("Localization"), Callable<Localization> {
            // use closes the cursor even when reading a column throws.
            query(database, query, false).use { cursor ->
                val keyIndex = getColumnIndexOrThrow(cursor, "key")
                // Both lookups throw IllegalArgumentException when the column is missing, which
                // makes the flow fail.
                val valueIndex = getColumnIndexOrThrow(cursor, "value")
                // LinkedHashMap keeps the order of the rows, and its capacity starts at the row
                // count; if a key appeared twice, the later row would win.
                val map = LinkedHashMap<String, String>(cursor.count)
                while (cursor.moveToNext()) {
                    map[cursor.getString(keyIndex)] = cursor.getString(valueIndex)
                }
                // An empty table gives an empty Localization, not null.
                Localization(map)
            }
        })
    }
}
