/*
 * Wraps one institutions repository in a final public field so it can be passed around as a single
 * object.
 */
package finance.connections;

public final class ApiHolder {
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsInstitutionsRepository api;

    public ApiHolder(com.stripe.android.financialconnections.repository.FinancialConnectionsInstitutionsRepository api) {
        this.api = api;
    }
}
