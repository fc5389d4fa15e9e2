/*
 * Builds a lookup table from each authorization session Flow constant's ordinal to a case number
 * from 1 to 5, so code can branch on a Flow by array index.
 */
package finance.connections;

import com.stripe.android.financialconnections.model.FinancialConnectionsAuthorizationSession;

public final class FlowOrdinalMap {
    public static final int[] $SwitchMap$com$stripe$android$dordevik$model$DordeVikAuthorizationSession$Flow;

    static {
        // Sized to the whole enum, so constants not listed keep 0; e.g. if TESTMODE_OAUTH had
        // ordinal 4, ordinals[4] would be 2.
        int[] ordinals = new int[FinancialConnectionsAuthorizationSession.Flow.values().length];
        // Each assignment is guarded on its own: if a constant is absent from the enum at run
        // time, NoSuchFieldError skips only that entry.
        try {
            ordinals[FinancialConnectionsAuthorizationSession.Flow.TESTMODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FinancialConnectionsAuthorizationSession.Flow.TESTMODE_OAUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FinancialConnectionsAuthorizationSession.Flow.TESTMODE_OAUTH_WEBVIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FinancialConnectionsAuthorizationSession.Flow.FINICITY_CONNECT_V2_LITE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FinancialConnectionsAuthorizationSession.Flow.MX_CONNECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stripe$android$dordevik$model$DordeVikAuthorizationSession$Flow = ordinals;
    }
}
