package callbacks;

import disposable.Disposable;

/**
 * Disposable whose dispose does nothing, usable wherever a handle is required but there is nothing
 * to release.
 */
public final class NoOpCallback implements Disposable {
    @Override
    public final void dispose() {
    }
}
