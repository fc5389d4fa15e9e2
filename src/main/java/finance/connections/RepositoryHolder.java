/*
 * Holds a single manifest repository in a final public field, assigned once by the constructor and
 * never replaced.
 */
package finance.connections;

public final class RepositoryHolder {
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository;

    public RepositoryHolder(com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository) {
        this.repository = repository;
    }
}
