package app.query;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

/**
 * An implementation of
 * AsyncQueryHandler
 * asynchronous query handler that operates on a
 * {@link ContentResolver}.
 */
public final class ResolverQueryHandler extends AsyncQueryHandler {

    /**
     * @param cr the ContentResolver to use when servicing query requests.
     */
    public ResolverQueryHandler(ContentResolver cr) {
        // Completion callbacks run on the looper of the thread that creates this handler.
        super(cr);
    }
}
