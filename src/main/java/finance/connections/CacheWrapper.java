/*
 * Wraps a consumer session repository reference so it travels as one object; the field is final
 * and stores null if null is passed.
 */
package finance.connections;

public final class CacheWrapper {
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsConsumerSessionRepository cache;

    public CacheWrapper(com.stripe.android.financialconnections.repository.FinancialConnectionsConsumerSessionRepository cache) {
        this.cache = cache;
    }
}
