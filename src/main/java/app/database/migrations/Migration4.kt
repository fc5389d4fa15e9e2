/*
 * Room runs this step when opening a version-4 database. SchemaUpgrade does the work, so the
 * outcome does not depend on which tables exist.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.moshi.Moshi

/** Upgrade step 4 → 5 of the rider database (AppComponent registers it with the app's Moshi): see [SchemaUpgrade]. */
class Migration4(private val moshi: Moshi) : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) = SchemaUpgrade.upgrade(db)
}
