package finance.connections;

import java.util.Locale;

/**
 * Immutable holder; the constructor takes locale, source and repository in field order.
 */
public final class LocaleParams {
    public final Locale locale;
    public final com.stripe.android.dordevik.a_2.a_3 source;
    public final hl.g_2 repository;

    public LocaleParams(Locale locale, com.stripe.android.dordevik.a_2.a_3 source, hl.g_2 repository) {
        this.locale = locale;
        this.source = source;
        this.repository = repository;
    }
}
