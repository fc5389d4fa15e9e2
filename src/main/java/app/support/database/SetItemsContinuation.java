/*
 * Holds the saved state of a suspended setItems call: the dao, the items, the last result and the
 * resume label.
 */
package app.support.database;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.app.database.support.SupportScreenItemDao$DefaultImpls", f = "SupportScreenItemDao.kt", l = {27, 28}, m = "setItems")
public final class SetItemsContinuation extends ContinuationImpl {
    public SupportScreenItemDao dao;
    public List items;
    public Object result;
    public int label;

    public SetItemsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption of the suspended setItems
        this.label |= Integer.MIN_VALUE;
        // Passes null for the dao, the flow and the items, so when setItems resumes, the fields
        // saved here are its only copy of that state.
        return SupportScreenItemDao.DefaultImpls.setItems(null, null, null, this);
    }
}
