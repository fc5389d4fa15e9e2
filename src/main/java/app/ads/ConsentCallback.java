/*
 * Callback whose int kind, fixed at construction, picks what e does. With kind 1, a true flag sets
 * i9.t_2.o. With any other kind, a true flag submits a k9.a_2 to the executor from i9.t_2.c() and
 * drops any exception. A false flag has no effect. The class also answers whether a cursor has
 * rows, and provides an AssetPackManager through ProgressProvider.
 */
package app.ads;

import android.database.Cursor;

public final class ConsentCallback implements Provider, x9.s_2.a_2, gb.q_2.a_2, xc.a_2.t_2 {
    /**
     * Provider.Providers creates the shared instance with kind 0, so that instance takes the
     * default branch of e.
     */
    public final int kind;

    public ConsentCallback(int i) {
        this.kind = i;
    }

    @Override // gb.q_2.a_2
    public final Object a(Object obj) {
        Cursor cursor = (Cursor) obj;
        wa.c_2 field = gb.q_2.f;
        // Only the row count is read. An empty cursor gives false.
        return cursor.getCount() > 0;
    }

    @Override // app.ads.Provider
    public final AssetPackManager provide(CodedEnum codedEnum) {
        return SmsBroadcastReceiver.a(codedEnum, Provider.Providers.ProgressProvider.INSTANCE);
    }

    @Override // x9.s_2.a_2
    public final void e(boolean z) {
        switch (this.kind) {
            case 1:
                if (z) {
                    i9.t_2.o = true;
                    return;
                } else {
                    i9.t_2 instance = i9.t_2.a;
                    return;
                }
            // Every kind other than 1 lands here, including 0. Only a true flag does anything, and
            // a failure to get the executor or to execute is silently absorbed.
            default:
                if (z) {
                    k9.b_2 target = k9.b_2.a;
                    try {
                        i9.t_2.c().execute(new k9.a_2());
                        return;
                    } catch (Exception e) {
                        i9.t_2 instance = i9.t_2.a;
                        return;
                    }
                }
                return;
        }
    }

    @Override // xc.a_2.t_2
    public final void f(zc.o_2 polygon) {
    }
}
