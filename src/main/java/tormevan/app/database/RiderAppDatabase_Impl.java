/*
 * Implements RiderAppDatabase as a Room database at schema version 5 with three tables:
 * Localization, ZoneEntity and SupportScreenItemEntity. createOpenHelper supplies a RoomOpenHelper
 * delegate that creates, drops, validates and opens that schema, then hands the delegate to the
 * configured SQLite helper factory. The three DAO accessors each build their implementation
 * lazily, at most once per database, all locking on the database itself. Auto-migrations step a
 * file from version 1 up to 5, and the invalidation tracker and the type-converter map tell Room
 * which tables and converter classes the DAOs depend on.
 */
package tormevan.app.database;

import core.data.app.LocalizationSource;
import localization.LocalizationSourceImpl;

import app.support.database.SupportScreenItemDao;
import app.support.database.SupportScreenItemDaoImpl;

import app.zone.ZoneDataSource;
import app.zone.ZoneDaoImpl;

import migrations.Migration1To2;
import migrations.Migration2To3;
import migrations.Migration3To4;
import migrations.Migration4To5;

import converters.AreaConverter;
import converters.BadgeConverter;
import converters.ParkingLimitsConverter;
import converters.ReturnZoneIdsConverter;
import converters.TypeDataConverter;
import converters.VehicleTypesConverter;
import converters.WorkHoursConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RiderAppDatabase_Impl extends RiderAppDatabase {
    /**
     * Each DAO field is volatile so that the unlocked null check in its accessor sees a fully
     * built instance published by another thread; a field stays null until its accessor is first
     * called.
     */
    public volatile LocalizationSourceImpl localizationSource;
    public volatile ZoneDaoImpl zoneDao;
    public volatile SupportScreenItemDaoImpl supportScreenItemDao;

    /**
     * Returns the zone DAO with double-checked locking: the fast path returns the cached instance
     * without locking, and otherwise the check repeats inside synchronized(this) so that two
     * racing callers still create only one ZoneDaoImpl.
     */
    @Override
    public final ZoneDataSource cacheDao() {
        ZoneDaoImpl zoneDaoImpl;
        if (this.zoneDao != null) {
            return this.zoneDao;
        }
        synchronized (this) {
            if (this.zoneDao == null) {
                this.zoneDao = new ZoneDaoImpl(this);
            }
            zoneDaoImpl = this.zoneDao;
        }
        return zoneDaoImpl;
    }

    /**
     * Names the three tables so that observers of them are notified after writes; both maps are
     * empty because the schema has no shadow (FTS) tables and no views.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Localization", "ZoneEntity", "SupportScreenItemEntity");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 5 passed to the delegate is the schema version; it has to stay in step with the
        // highest auto-migration target, which is also 5.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(5) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Localization` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
                // id2 and controlFlow carry DEFAULT clauses, so rows inserted without them get 0
                // and 'SHARING'; onValidateSchema expects the same defaults, so the two places
                // must change together.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ZoneEntity` (`id` TEXT NOT NULL, `id2` INTEGER NOT NULL DEFAULT 0, `type` TEXT NOT NULL, `area` TEXT NOT NULL, `color` TEXT, `priority` INTEGER NOT NULL, `vehicleTypes` TEXT NOT NULL, `workHours` TEXT NOT NULL, `timezone` TEXT NOT NULL, `badge` TEXT, `data` TEXT, `parkingLimits` TEXT, `controlFlow` TEXT NOT NULL DEFAULT 'SHARING', `timezoneInfo` TEXT, `returnZoneIds` TEXT, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SupportScreenItemEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flow` TEXT NOT NULL, `title` TEXT NOT NULL, `icon` TEXT NOT NULL, `iconTint` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT, `language` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
                // room_master_table holds one row, id 42, whose identity_hash must equal the first
                // hash given to RoomOpenHelper below; on open Room compares the two to detect a
                // schema that changed without a version bump.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10f0126e805396db1120d6785db05a6f')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only the app tables are dropped, so room_master_table survives; createAllTables
                // later overwrites its row through INSERT OR REPLACE.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Localization`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ZoneEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SupportScreenItemEntity`");
                List list = RiderAppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List list = RiderAppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database reference is stored before the invalidation tracker is initialised
                // on this same connection, and registered callbacks are told last, once the
                // database is ready to use.
                RiderAppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                RiderAppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = RiderAppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes Room's full-text-search sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds in the file. The first mismatch returns an invalid result
            // carrying both descriptions, which RoomOpenHelper reports as an error; the result is
            // valid only when all three tables match.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(2);
                // Column arguments are the name, the SQL type, the not-null flag, the primary-key
                // position (1 for the single key column, 0 otherwise), the default value and an
                // origin flag.
                hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("Localization", hashMap, hashSet, hashSet2);
                TableInfo existingInfo = TableInfo.read(supportSQLiteDatabase, "Localization");
                if (!tableInfo.equals(existingInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "Localization(tormevan.core.data.app.LocalizationItem).\n Expected:\n" + tableInfo + "\n Found:\n" + existingInfo);
                }
                HashMap hashMap2 = new HashMap(15);
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap2.put("id2", new TableInfo.Column("id2", "INTEGER", true, 0, "0", 1));
                hashMap2.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap2.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, 1));
                hashMap2.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                hashMap2.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                hashMap2.put("vehicleTypes", new TableInfo.Column("vehicleTypes", "TEXT", true, 0, null, 1));
                hashMap2.put("workHours", new TableInfo.Column("workHours", "TEXT", true, 0, null, 1));
                hashMap2.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
                hashMap2.put("badge", new TableInfo.Column("badge", "TEXT", false, 0, null, 1));
                hashMap2.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                hashMap2.put("parkingLimits", new TableInfo.Column("parkingLimits", "TEXT", false, 0, null, 1));
                // The default is held as SQL text with its quotes, matching DEFAULT 'SHARING' in
                // createAllTables.
                hashMap2.put("controlFlow", new TableInfo.Column("controlFlow", "TEXT", true, 0, "'SHARING'", 1));
                hashMap2.put("timezoneInfo", new TableInfo.Column("timezoneInfo", "TEXT", false, 0, null, 1));
                hashMap2.put("returnZoneIds", new TableInfo.Column("returnZoneIds", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("ZoneEntity", hashMap2, hashSet3, hashSet4);
                TableInfo existingInfo2 = TableInfo.read(supportSQLiteDatabase, "ZoneEntity");
                if (!tableInfo2.equals(existingInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "ZoneEntity(tormevan.app.data.map.ZoneEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existingInfo2);
                }
                HashMap hashMap3 = new HashMap(9);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("flow", new TableInfo.Column("flow", "TEXT", true, 0, null, 1));
                hashMap3.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap3.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
                hashMap3.put("iconTint", new TableInfo.Column("iconTint", "TEXT", true, 0, null, 1));
                hashMap3.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap3.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                hashMap3.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
                hashMap3.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("SupportScreenItemEntity", hashMap3, hashSet5, hashSet6);
                TableInfo existingInfo3 = TableInfo.read(supportSQLiteDatabase, "SupportScreenItemEntity");
                // Unlike the two checks above, the condition here is positive, because a match on
                // the last table is the success path.
                if (tableInfo3.equals(existingInfo3)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "SupportScreenItemEntity(tormevan.app.database.support.SupportScreenItemEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + existingInfo3);
            }
        }, "10f0126e805396db1120d6785db05a6f", "7618fcafa3935c8c432607f0280dd53d");
        // The factory set on the builder creates the real helper from this configuration, so it
        // decides which SQLite implementation backs the database; the two false flags turn off the
        // no-backup directory and data loss on recovery.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(databaseConfiguration.context, databaseConfiguration.name, roomOpenHelper, false, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * Returns the support-screen DAO with the same double-checked locking as cacheDao; all three
     * accessors lock on this database, so building one briefly blocks the others.
     */
    @Override
    public final SupportScreenItemDao dao() {
        SupportScreenItemDaoImpl supportScreenItemDaoImpl;
        if (this.supportScreenItemDao != null) {
            return this.supportScreenItemDao;
        }
        synchronized (this) {
            if (this.supportScreenItemDao == null) {
                this.supportScreenItemDao = new SupportScreenItemDaoImpl(this);
            }
            supportScreenItemDaoImpl = this.supportScreenItemDao;
        }
        return supportScreenItemDaoImpl;
    }

    /**
     * Chains four auto-migrations, 1→2, 2→3, 3→4 and 4→5, so a file at any version from 1 can be
     * stepped to 5. The autoMigrationSpecs argument is not read, consistent with
     * getRequiredAutoMigrationSpecs returning an empty set, and the ArrayList wrapper makes the
     * returned list mutable.
     */
    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList(Arrays.asList(new Migration1To2(1, 2), new Migration2To3(2, 3), new Migration3To4(3, 4), new Migration4To5(4, 5)));
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the converter classes its queries rely on. Zone queries need six
     * converters for the structured zone columns, support items need TypeDataConverter, and
     * localization rows need none.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(LocalizationSource.class, Collections.emptyList());
        hashMap.put(ZoneDataSource.class, Arrays.asList(AreaConverter.class, WorkHoursConverter.class, VehicleTypesConverter.class, ParkingLimitsConverter.class, BadgeConverter.class, ReturnZoneIdsConverter.class));
        hashMap.put(SupportScreenItemDao.class, Arrays.asList(TypeDataConverter.class));
        return hashMap;
    }

    @Override
    public final LocalizationSource typeDao() {
        LocalizationSourceImpl localizationSourceImpl;
        if (this.localizationSource != null) {
            return this.localizationSource;
        }
        synchronized (this) {
            if (this.localizationSource == null) {
                this.localizationSource = new LocalizationSourceImpl(this);
            }
            localizationSourceImpl = this.localizationSource;
        }
        return localizationSourceImpl;
    }

    /** Empties the three tables in one transaction, as Room's generated databases do. */
    @Override
    public final void clearAllTables() {
        // Fails fast when called from the main thread unless the builder allowed main-thread
        // queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All three DELETEs share one transaction, so a failure partway through rolls back and
            // no table is left half cleared.
            beginTransaction();
            db.execSQL("DELETE FROM `Localization`");
            db.execSQL("DELETE FROM `ZoneEntity`");
            db.execSQL("DELETE FROM `SupportScreenItemEntity`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open after endTransaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
