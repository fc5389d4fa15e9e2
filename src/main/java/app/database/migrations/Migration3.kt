/*
 * Room runs this step when opening a version-3 database. SchemaUpgrade does the work, so the
 * outcome does not depend on which tables exist.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.moshi.Moshi

/** Upgrade step 3 → 4 of the rider database (AppComponent registers it with the app's Moshi): see [SchemaUpgrade]. */
class Migration3(private val moshi: Moshi) : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) = SchemaUpgrade.upgrade(db)
}
