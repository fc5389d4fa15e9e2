/*
 * Holds the paused state of ZoneDataSource.DefaultImpls.refreshZones so that call can suspend and
 * later resume. On resumption, invokeSuspend stores the delivered value, flags the label and
 * re-enters refreshZones with this object.
 */
package app.zone;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.app.data.map.ZoneDao$DefaultImpls", f = "ZoneDao.kt", l = {36, 37}, m = "deleteAndInsertRentalZones")
public final class DeleteAndInsertRentalZonesContinuation extends ContinuationImpl {
    // Saved across suspension together with zones, so the resumed call can pick up where it
    // stopped.
    public ZoneDataSource dao;
    public int label;
    public List zones;
    public Object result;

    public DeleteAndInsertRentalZonesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so the callee can tell it apart from a
        // fresh call and read its saved fields.
        this.label |= Integer.MIN_VALUE;
        return ZoneDataSource.DefaultImpls.refreshZones(null, null, this);
    }
}
