/*
 * Callback pair for a FinancialConnectionsSheet flow: handleResult takes the sheet configuration
 * together with the activity result, and handleCancel takes only the configuration.
 */
package dordevik.analytics;

import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetActivityResult;

public interface ResultHandler {
    void handleResult(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration dordeVikSheetResult, FinancialConnectionsSheetActivityResult dordeVikEventMetadata);
    void handleCancel(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration dordeVikSheetResult);
}
