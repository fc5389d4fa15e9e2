/*
 * Room migration step built with caller-supplied versions; its body is a single delegating call.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.migrations.SchemaUpgrade

/** Automatic upgrade step of the rider database between the given versions: see [SchemaUpgrade]. */
class Migration2To3(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    /**
     * Runs the shared SchemaUpgrade.upgrade, the same call the other steps make.
     */
    override fun migrate(db: SupportSQLiteDatabase) = SchemaUpgrade.upgrade(db)
}
