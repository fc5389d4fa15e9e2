/*
 * Room runs this step when opening a version-6 database. SchemaUpgrade does the work, so the
 * outcome does not depend on which tables exist.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.moshi.Moshi

/** Upgrade step 6 → 7 of the rider database (AppComponent registers it with the app's Moshi): see [SchemaUpgrade]. */
class Migration6(private val moshi: Moshi) : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) = SchemaUpgrade.upgrade(db)
}
