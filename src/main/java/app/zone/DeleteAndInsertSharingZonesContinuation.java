/*
 * Holds the paused state of ZoneDataSource.DefaultImpls.refreshZonesAlt so that call can suspend
 * and later resume. On resumption, invokeSuspend records the delivered value, flags the label and
 * re-enters refreshZonesAlt with this object.
 */
package app.zone;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.app.data.map.ZoneDao$DefaultImpls", f = "ZoneDao.kt", l = {30, 31}, m = "deleteAndInsertSharingZones")
public final class DeleteAndInsertSharingZonesContinuation extends ContinuationImpl {
    public ZoneDataSource dao;
    public int label;
    // Saved across suspension together with dao; the resumed call reads them instead of its null
    // arguments.
    public List zones;
    public Object result;

    public DeleteAndInsertSharingZonesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so the callee can tell this from a first call and
        // continue from the saved label.
        this.label |= Integer.MIN_VALUE;
        return ZoneDataSource.DefaultImpls.refreshZonesAlt(null, null, this);
    }
}
