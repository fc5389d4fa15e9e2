/*
 * Wraps the sharing-zone refresh as the one-argument function RoomDatabaseKt.withTransaction
 * expects. When Room calls it inside a transaction, it forwards the given Continuation to
 * ZoneDataSource.DefaultImpls.refreshZonesAlt with the stored DAO and list.
 */
package app.zone;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SharingZonesReplaceFunction implements Function1 {
    public final ZoneDaoImpl dao;
    /**
     * The sharing zones handed to ZoneDaoImpl.upsertZones.
     */
    public final List zones;

    public SharingZonesReplaceFunction(ZoneDaoImpl dao, ArrayList list) {
        this.dao = dao;
        this.zones = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        ZoneDaoImpl zoneDaoImpl = this.dao;
        // The result may be a suspension marker instead of a final value; Room treats it as any
        // suspend return.
        return ZoneDataSource.DefaultImpls.refreshZonesAlt(zoneDaoImpl, this.zones, continuation);
    }
}
