/*
 * Wraps the dao, a flow and a list of items as a block that takes a continuation, so it can be run
 * inside withTransaction. Running it forwards all three to the interface's default setItems.
 */
package app.support.database;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ReplaceItemsAction implements Function1 {
    public final SupportScreenItemDaoImpl dao;
    public final String flow;
    public final List items;

    public ReplaceItemsAction(SupportScreenItemDaoImpl supportScreenItemDaoImpl, String str, ArrayList arrayList) {
        this.dao = supportScreenItemDaoImpl;
        this.flow = str;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        SupportScreenItemDaoImpl supportScreenItemDaoImpl = this.dao;
        // The cast back to ArrayList always holds, because the constructor accepts only an
        // ArrayList.
        return SupportScreenItemDao.DefaultImpls.setItems(supportScreenItemDaoImpl, this.flow, (ArrayList) this.items, continuation);
    }
}
