package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Brings a rider database of any older version to the version-5 tables that RiderAppDatabase_Impl
 * creates: a missing table is created with the version-5 statement, a missing column of an
 * existing table is added with its version-5 definition (the defaults keep existing rows valid:
 * id2 = 0, controlFlow = 'SHARING'). Rows are kept. Running it on a version-5 database changes
 * nothing, so every step of the migration chain can run it.
 */
object SchemaUpgrade {

    /**
     * linkedMapOf keeps insertion order, so tables are always processed Localization, ZoneEntity,
     * SupportScreenItemEntity. Adding a table means adding its full create statement here.
     */
    private val tables = linkedMapOf(
        "Localization" to "CREATE TABLE IF NOT EXISTS `Localization` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))",
        "ZoneEntity" to "CREATE TABLE IF NOT EXISTS `ZoneEntity` (`id` TEXT NOT NULL, `id2` INTEGER NOT NULL DEFAULT 0, `type` TEXT NOT NULL, `area` TEXT NOT NULL, `color` TEXT, `priority` INTEGER NOT NULL, `vehicleTypes` TEXT NOT NULL, `workHours` TEXT NOT NULL, `timezone` TEXT NOT NULL, `badge` TEXT, `data` TEXT, `parkingLimits` TEXT, `controlFlow` TEXT NOT NULL DEFAULT 'SHARING', `timezoneInfo` TEXT, `returnZoneIds` TEXT, PRIMARY KEY(`id`))",
        "SupportScreenItemEntity" to "CREATE TABLE IF NOT EXISTS `SupportScreenItemEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flow` TEXT NOT NULL, `title` TEXT NOT NULL, `icon` TEXT NOT NULL, `iconTint` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT, `language` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)",
    )

    /** Columns that a table created by an older version may lack, with their version-5 definitions. */
    private val addableColumns = mapOf(
        "ZoneEntity" to linkedMapOf(
            "id2" to "INTEGER NOT NULL DEFAULT 0",
            "data" to "TEXT",
            "parkingLimits" to "TEXT",
            "controlFlow" to "TEXT NOT NULL DEFAULT 'SHARING'",
            "timezoneInfo" to "TEXT",
            "returnZoneIds" to "TEXT",
        ),
        "SupportScreenItemEntity" to linkedMapOf("data" to "TEXT"),
    )

    fun upgrade(db: SupportSQLiteDatabase) {
        for ((table, create) in tables) {
            // IF NOT EXISTS makes this a no-op for an existing table. A table created just now
            // already has every column, so the loop below adds none.
            db.execSQL(create)
            val present = columnsOf(db, table)
            // Tables with no entry, such as Localization, skip the column step. New columns must
            // be nullable or carry a DEFAULT, or ADD COLUMN fails on a table that has rows.
            addableColumns[table]?.forEach { (column, definition) ->
                if (column !in present) db.execSQL("ALTER TABLE `$table` ADD COLUMN `$column` $definition")
            }
        }
    }

    private fun columnsOf(db: SupportSQLiteDatabase, table: String): Set<String> =
        db.query("PRAGMA table_info(`$table`)").use { cursor ->
            val nameIndex = cursor.getColumnIndexOrThrow("name")
            buildSet { while (cursor.moveToNext()) add(cursor.getString(nameIndex)) }
        }
}
