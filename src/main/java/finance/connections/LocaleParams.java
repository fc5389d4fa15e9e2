/*
 * Groups a locale with a sheet configuration and a manifest repository in three final fields, set
 * in the constructor in that same order; none of the three arguments is checked for null.
 */
package finance.connections;

import java.util.Locale;

public final class LocaleParams {
    public final Locale locale;
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository;

    public LocaleParams(Locale locale, com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source, com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository) {
        this.locale = locale;
        this.source = source;
        this.repository = repository;
    }
}
