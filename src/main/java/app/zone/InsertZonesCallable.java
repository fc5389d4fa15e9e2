/*
 * Writes a list of ZoneEntity rows through the DAO's insertion adapter inside one transaction and
 * returns Unit. ZoneDaoImpl.saveZones passes it to CoroutinesRoom.execute.
 */
package app.zone;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import tormevan.app.data.map.ZoneEntity;

public final class InsertZonesCallable implements Callable {
    public final ZoneDaoImpl dao;
    /**
     * Expected to hold ZoneEntity elements; the unchecked cast in call() relies on it.
     */
    public final List zones;

    public InsertZonesCallable(ZoneDaoImpl dao, List list) {
        this.dao = dao;
        this.zones = list;
    }

    @Override
    public final Object call() throws Exception {
        ZoneDaoImpl zoneDaoImpl = this.dao;
        zoneDaoImpl.database.beginTransaction();
        try {
            // Each entity goes through INSERT OR REPLACE, so one whose key clashes with a stored
            // row replaces that row. If any insert throws, nothing is committed.
            zoneDaoImpl.insertAdapter.insert((List<? extends ZoneEntity>) this.zones);
            zoneDaoImpl.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            zoneDaoImpl.database.endTransaction();
        }
    }
}
