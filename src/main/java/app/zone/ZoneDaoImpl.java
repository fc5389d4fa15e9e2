/*
 * Stores and reads ZoneEntity rows in the zoneentity table, split by controlFlow into 'RENTAL' and
 * 'SHARING' sets. The two flows wrap the query callables and re-run them whenever the table
 * changes. Writes go through CoroutinesRoom.execute with a callable, or through withTransaction
 * with a function that calls a default refresh implementation. Every JSON column uses a type
 * converter fetched from the database on first use and cached on this object under its own lock.
 */
package app.zone;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.squareup.moshi.internal.Util;

import converters.AreaConverter;
import converters.BadgeConverter;
import converters.ParkingLimitsConverter;
import converters.ReturnZoneIdsConverter;
import converters.VehicleTypesConverter;
import converters.WorkHoursConverter;

import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import tormevan.app.data.map.ZoneEntity;
import tormevan.core.data.map.Area;
import tormevan.core.data.map.ZoneBadge;

public final class ZoneDaoImpl implements ZoneDataSource {
    /**
     * Each converter field starts null and is filled by its static getter below. Other code reads
     * them only through those getters.
     */
    public AreaConverter areaConverter;
    public BadgeConverter badgeConverter;
    public final RoomDatabase database;
    /**
     * Inserts whole rows with INSERT OR REPLACE, so an entity whose key clashes with a stored row
     * replaces it instead of failing.
     */
    public final EntityInsertionAdapter<ZoneEntity> insertAdapter;
    public ParkingLimitsConverter parkingLimitsConverter;
    public ReturnZoneIdsConverter returnZoneIdsConverter;
    public VehicleTypesConverter vehicleTypesConverter;
    public WorkHoursConverter workHoursConverter;
    /**
     * Compiled statements reused across calls; the delete callables acquire and release them
     * around each use.
     */
    public final DeleteRentalStatement deleteRentalStatement;
    public final DeleteSharingStatement deleteSharingStatement;

    public ZoneDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ZoneEntity>(database) {
            @Override
            public String createQuery() {
                // The fifteen placeholders follow the order in which bind() fills them and in
                // which the query callables read columns back.
                return "INSERT OR REPLACE INTO `ZoneEntity` (`id`,`id2`,`type`,`area`,`color`,`priority`,`vehicleTypes`,`workHours`,`timezone`,`badge`,`data`,`parkingLimits`,`controlFlow`,`timezoneInfo`,`returnZoneIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ZoneEntity entity) {
                // Placeholder 1, the id column, gets getPrimaryKey(), and placeholder 2, id2, gets
                // getId().
                statement.bindString(1, entity.getPrimaryKey());
                statement.bindLong(2, entity.getId());
                statement.bindString(3, entity.getType());
                final AreaConverter areaConv = getAreaConverter(ZoneDaoImpl.this);
                // Area, vehicle types and work hours are always encoded to JSON text with the same
                // Moshi types the queries decode them with.
                statement.bindString(
                        4,
                        areaConv.moshi.adapter(Area.class).toJson(entity.getArea()));
                if (entity.getColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getColor());
                }
                statement.bindLong(6, entity.getPriority());
                final VehicleTypesConverter typesConverter = getVehicleTypesConverter(ZoneDaoImpl.this);
                statement.bindString(
                        7,
                        typesConverter.moshi
                                .adapter(typesConverter.type, Util.NO_ANNOTATIONS, null)
                                .toJson(entity.getVehicleTypes()));
                final WorkHoursConverter hoursConverter = getWorkHoursConverter(ZoneDaoImpl.this);
                statement.bindString(
                        8,
                        hoursConverter.moshi
                                .adapter(hoursConverter.type, Util.NO_ANNOTATIONS, null)
                                .toJson(entity.getWorkHours()));
                statement.bindString(9, entity.getTimezone());
                final java.lang.String _tmp;
                // Encoded only when a badge is present; a null badge leads to bindNull at
                // placeholder 10.
                if (entity.getBadge() == null) {
                    _tmp = null;
                } else {
                    _tmp = getBadgeConverter(ZoneDaoImpl.this).moshi
                            .adapter(ZoneBadge.class)
                            .toJson(entity.getBadge());
                }
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                if (entity.getData() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getData());
                }
                final java.lang.String _tmp_1;
                // A null list is stored as SQL NULL rather than encoded, so it reads back as null
                // and not as an empty list.
                if (entity.getParkingLimits() == null) {
                    _tmp_1 = null;
                } else {
                    final ParkingLimitsConverter limitsConverter = getParkingLimitsConverter(ZoneDaoImpl.this);
                    _tmp_1 = limitsConverter.moshi
                            .adapter(limitsConverter.type, Util.NO_ANNOTATIONS, null)
                            .toJson(entity.getParkingLimits());
                }
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_1);
                }
                statement.bindString(13, entity.getControlFlow());
                if (entity.getTimezoneInfo() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTimezoneInfo());
                }
                final java.lang.String _tmp_2;
                // Same null handling as parking limits, applied to placeholder 15.
                if (entity.getReturnZoneIds() == null) {
                    _tmp_2 = null;
                } else {
                    final ReturnZoneIdsConverter returnIdsConverter = getReturnZoneIdsConverter(ZoneDaoImpl.this);
                    _tmp_2 = returnIdsConverter.moshi
                            .adapter(returnIdsConverter.type, Util.NO_ANNOTATIONS, null)
                            .toJson(entity.getReturnZoneIds());
                }
                if (_tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_2);
                }
            }
        };
        this.deleteSharingStatement = new DeleteSharingStatement(database);
        this.deleteRentalStatement = new DeleteRentalStatement(database);
    }

    @Override
    public Flow parkingFlow() {
        // Takes no arguments. It stays with the flow's callable and is released from that
        // callable's finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM zoneentity WHERE controlFlow = 'RENTAL'", 0);
        // Watches the whole zoneentity table, so writes to sharing rows also re-run this rental
        // query and emit a new list.
        return (
                CoroutinesRoom.createFlow(
                        database,
                        false,
                        new String[] {"zoneentity"},
                        new RentalZonesQuery(this, _statement)
                        ));
    }

    @Override
    public Object saveZones(final List zones, final Continuation continuation) {
        // With inTransaction true, Room runs the callable on its transaction executor, and the
        // callable opens its own transaction around the insert.
        return CoroutinesRoom.execute(
                database, true, new InsertZonesCallable(this, zones), continuation);
    }

    @Override
    public Object insertZones(final ArrayList rentalZones, final Continuation continuation) {
        // withTransaction keeps every database step of refreshZones in one transaction, so on
        // failure none of them are committed.
        return RoomDatabaseKt.withTransaction(
                database, new RentalZonesReplaceFunction(this, rentalZones), continuation);
    }

    @Override
    public Object upsertZones(final ArrayList sharingZones, final Continuation continuation) {
        // Groups all of refreshZonesAlt's database work in one transaction, as insertZones does
        // for the rental list.
        return RoomDatabaseKt.withTransaction(
                database, new SharingZonesReplaceFunction(this, sharingZones), continuation);
    }

    @Override
    public Object fetchZones(final Continuation continuation) {
        // Runs DeleteSharingZonesCallable, which removes every row whose controlFlow is 'SHARING'
        // and reads nothing back.
        return CoroutinesRoom.execute(
                database, true, new DeleteSharingZonesCallable(this), continuation);
    }

    @Override
    public Object deleteRentalZones(final Continuation continuation) {
        // Removes every row whose controlFlow is 'RENTAL'; sharing rows are untouched.
        return CoroutinesRoom.execute(
                database, true, new DeleteRentalZonesCallable(this), continuation);
    }

    @Override
    public Flow zoneFlow() {
        // Mirrors parkingFlow for 'SHARING' rows; any write to zoneentity, including rental rows,
        // triggers a new emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM zoneentity WHERE controlFlow = 'SHARING'", 0);
        return (
                CoroutinesRoom.createFlow(
                        database,
                        false,
                        new String[] {"zoneentity"},
                        new SharingZonesQuery(this, _statement)
                        ));
    }

    // Converters are fetched lazily from the database and cached on the DAO.
    public static AreaConverter getAreaConverter(ZoneDaoImpl dao) {
        // Locking on the DAO means concurrent first calls, for example from two flows mapping rows
        // at once, store one instance. All six getters share this monitor, so they also serialize
        // against each other.
        AreaConverter areaConverter;
        synchronized (dao) {
            if (dao.areaConverter == null) {
                dao.areaConverter = dao.database.getTypeConverter(AreaConverter.class);
            }
            areaConverter = dao.areaConverter;
        }
        return areaConverter;
    }

    /**
     * Same lazy, locked lookup as getAreaConverter; every later call returns the cached instance.
     */
    public static ReturnZoneIdsConverter getReturnZoneIdsConverter(ZoneDaoImpl dao) {
        ReturnZoneIdsConverter returnZoneIdsConverter;
        synchronized (dao) {
            if (dao.returnZoneIdsConverter == null) {
                dao.returnZoneIdsConverter = dao.database.getTypeConverter(ReturnZoneIdsConverter.class);
            }
            returnZoneIdsConverter = dao.returnZoneIdsConverter;
        }
        return returnZoneIdsConverter;
    }

    /**
     * Fetched once under the DAO's lock, then reused for every row and every insert.
     */
    public static WorkHoursConverter getWorkHoursConverter(ZoneDaoImpl dao) {
        WorkHoursConverter workHoursConverter;
        synchronized (dao) {
            if (dao.workHoursConverter == null) {
                dao.workHoursConverter = dao.database.getTypeConverter(WorkHoursConverter.class);
            }
            workHoursConverter = dao.workHoursConverter;
        }
        return workHoursConverter;
    }

    /**
     * Called only when a parkingLimits value is non-null, so a table with no parking limits never
     * fetches this converter.
     */
    public static ParkingLimitsConverter getParkingLimitsConverter(ZoneDaoImpl dao) {
        ParkingLimitsConverter parkingLimitsConverter;
        synchronized (dao) {
            if (dao.parkingLimitsConverter == null) {
                dao.parkingLimitsConverter = dao.database.getTypeConverter(ParkingLimitsConverter.class);
            }
            parkingLimitsConverter = dao.parkingLimitsConverter;
        }
        return parkingLimitsConverter;
    }

    public static VehicleTypesConverter getVehicleTypesConverter(ZoneDaoImpl dao) {
        VehicleTypesConverter vehicleTypesConverter;
        synchronized (dao) {
            if (dao.vehicleTypesConverter == null) {
                dao.vehicleTypesConverter = dao.database.getTypeConverter(VehicleTypesConverter.class);
            }
            vehicleTypesConverter = dao.vehicleTypesConverter;
        }
        return vehicleTypesConverter;
    }

    /**
     * Called only for non-null badges, both when binding and when reading rows.
     */
    public static BadgeConverter getBadgeConverter(ZoneDaoImpl dao) {
        BadgeConverter badgeConverter;
        synchronized (dao) {
            if (dao.badgeConverter == null) {
                dao.badgeConverter = dao.database.getTypeConverter(BadgeConverter.class);
            }
            badgeConverter = dao.badgeConverter;
        }
        return badgeConverter;
    }

    /**
     * Compiled once per DAO and shared by DeleteRentalZonesCallable. Its WHERE clause leaves
     * sharing rows in place.
     */
    public static final class DeleteRentalStatement extends SharedSQLiteStatement {
        @Override
        public String createQuery() {
            return "DELETE FROM zoneentity WHERE controlFlow = 'RENTAL'";
        }

        public DeleteRentalStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Shared by DeleteSharingZonesCallable; only rows marked 'SHARING' are deleted.
     */
    public static final class DeleteSharingStatement extends SharedSQLiteStatement {
        @Override
        public String createQuery() {
            return "DELETE FROM zoneentity WHERE controlFlow = 'SHARING'";
        }

        public DeleteSharingStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }
}
