/*
 * Keeps one consumer session repository in a final public field, assigned once when the holder is
 * constructed.
 */
package finance.connections;

public final class CacheHolder {
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsConsumerSessionRepository cache;

    public CacheHolder(com.stripe.android.financialconnections.repository.FinancialConnectionsConsumerSessionRepository cache) {
        this.cache = cache;
    }
}
