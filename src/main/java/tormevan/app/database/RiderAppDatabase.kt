/*
 * Abstract database built on AppDatabase, declaring accessors for a SupportScreenItemDao and a
 * ZoneDataSource.
 */
package tormevan.app.database

import tormevan.core.database.AppDatabase

import app.support.database.SupportScreenItemDao

import app.zone.ZoneDataSource

abstract class RiderAppDatabase : AppDatabase() {
    abstract fun dao(): SupportScreenItemDao
    abstract fun cacheDao(): ZoneDataSource

}
