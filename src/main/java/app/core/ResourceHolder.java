/*
 * Closes a holder by closing the PersistentStore that its DefaultResourceHolder subclass provides;
 * any other subclass fails the cast.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

import storage.PersistentStore;

public abstract class ResourceHolder implements Closeable
{
    @Override
    public final void close() throws IOException
    {
        ((PersistentStore) ((DefaultResourceHolder) this).storeProvider.get()).close();
    }
}
