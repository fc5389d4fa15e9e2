/*
 * Room database base class exposing a single DAO accessor typed as LocalizationSource.
 */
package tormevan.core.database

import core.data.app.LocalizationSource
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun typeDao(): LocalizationSource
}
