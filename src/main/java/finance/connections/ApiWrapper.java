/*
 * Holds a single institutions repository reference, set once by the constructor and exposed
 * through a final field.
 */
package finance.connections;

public final class ApiWrapper {
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsInstitutionsRepository api;

    public ApiWrapper(com.stripe.android.financialconnections.repository.FinancialConnectionsInstitutionsRepository api) {
        this.api = api;
    }
}
