/*
 * Runs the supplied zone query and maps each result row to a ZoneEntity. ZoneDaoImpl.parkingFlow
 * builds it with a query for rows whose controlFlow is 'RENTAL', and Room's flow calls call()
 * again whenever the zoneentity table changes. Each row's JSON columns are decoded with Moshi
 * adapters taken from converters cached on the DAO. The cursor is closed on every path.
 */
package app.zone;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.squareup.moshi.internal.Util;

import converters.ParkingLimitsConverter;
import converters.ReturnZoneIdsConverter;
import converters.VehicleTypesConverter;
import converters.WorkHoursConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import tormevan.app.data.map.ZoneEntity;
import tormevan.core.data.map.Area;
import tormevan.core.data.map.ZoneBadge;

public final class RentalZonesQuery implements Callable {
    public final ZoneDaoImpl dao;
    /**
     * A query with no bound arguments. It is owned by this callable and goes back to Room's pool
     * only in finalize.
     */
    public final RoomSQLiteQuery statement;

    public RentalZonesQuery(ZoneDaoImpl zoneDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = zoneDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() throws Exception {
        ZoneDaoImpl zoneDaoImpl = this.dao;
        // If the query itself throws, no cursor exists yet and the finally block below is not
        // entered.
        Cursor cursorQuery = DBUtil.query(zoneDaoImpl.database, this.statement, false);
        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column makes getColumnIndexOrThrow throw, so a mismatched schema fails at once
            // rather than partway through the rows.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id2");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "area");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "color");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "priority");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "vehicleTypes");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "workHours");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timezone");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "badge");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "data");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "parkingLimits");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "controlFlow");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timezoneInfo");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "returnZoneIds");
            // Sized to the row count. An empty result returns an empty list without fetching any
            // converter.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                String string = cursorQuery.getString(columnIndexOrThrow);
                int i = cursorQuery.getInt(columnIndexOrThrow2);
                String string2 = cursorQuery.getString(columnIndexOrThrow3);
                String areaJson = cursorQuery.getString(columnIndexOrThrow4);
                // area, vehicleTypes and workHours are decoded without a null check. Malformed
                // JSON makes fromJson throw, which aborts the whole call after the cursor is
                // closed.
                Area area = ZoneDaoImpl.getAreaConverter(zoneDaoImpl).moshi.adapter(Area.class).fromJson(areaJson);
                // color, badge, data, parkingLimits, timezoneInfo and returnZoneIds may be SQL
                // NULL. isNull is tested first so they become Java null.
                String string3 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                int i2 = cursorQuery.getInt(columnIndexOrThrow6);
                String vehicleTypesJson = cursorQuery.getString(columnIndexOrThrow7);
                VehicleTypesConverter typesConverter = ZoneDaoImpl.getVehicleTypesConverter(zoneDaoImpl);
                List list = (List) typesConverter.moshi.adapter(typesConverter.type, Util.NO_ANNOTATIONS, null).fromJson(vehicleTypesJson);
                String workHoursJson = cursorQuery.getString(columnIndexOrThrow8);
                WorkHoursConverter hoursConverter = ZoneDaoImpl.getWorkHoursConverter(zoneDaoImpl);
                List listToList = (List) hoursConverter.moshi.adapter(hoursConverter.type, Util.NO_ANNOTATIONS, null).fromJson(workHoursJson);
                String string4 = cursorQuery.getString(columnIndexOrThrow9);
                String string5 = cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10);
                // A NULL badge skips the converter. For example, an entity saved with no badge is
                // bound as NULL at placeholder 10 by ZoneDaoImpl's insert adapter and comes back
                // here as a null ZoneBadge.
                ZoneBadge zoneBadge = string5 != null ? ZoneDaoImpl.getBadgeConverter(zoneDaoImpl).moshi.adapter(ZoneBadge.class).fromJson(string5) : null;
                String string6 = cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11);
                String parkingLimitsJson = cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12);
                List parkingLimits;
                // Only a non-null string is parsed; a NULL column gives a null list, not an empty
                // one.
                if (parkingLimitsJson == null) {
                    parkingLimits = null;
                } else {
                    ParkingLimitsConverter limitsConverter = ZoneDaoImpl.getParkingLimitsConverter(zoneDaoImpl);
                    parkingLimits = (List) limitsConverter.moshi.adapter(limitsConverter.type, Util.NO_ANNOTATIONS, null).fromJson(parkingLimitsJson);
                }
                String string7 = cursorQuery.getString(columnIndexOrThrow13);
                String string8 = cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14);
                String returnZoneIdsJson = cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15);
                List list2;
                // Same rule as parkingLimits: NULL stays null and only present JSON goes through
                // the converter.
                if (returnZoneIdsJson == null) {
                    list2 = null;
                } else {
                    ReturnZoneIdsConverter returnIdsConverter = ZoneDaoImpl.getReturnZoneIdsConverter(zoneDaoImpl);
                    list2 = (List) returnIdsConverter.moshi.adapter(returnIdsConverter.type, Util.NO_ANNOTATIONS, null).fromJson(returnZoneIdsJson);
                }
                // Arguments follow the column order of ZoneDaoImpl's insert statement, from id
                // through returnZoneIds. The two must change together.
                arrayList.add(new ZoneEntity(string, i, string2, area, string3, i2, list, listToList, string4, zoneBadge, string6, parkingLimits, string7, string8, list2));
            }
            return arrayList;
        } finally {
            // Runs on success and on any read or parse failure, so no cursor is left open.
            cursorQuery.close();
        }
    }
}
