/*
 * Runnable that calls ClientDelegate.updateState while holding the delegate's lock, and releases
 * the lock even if the update throws.
 */
package app.client;

public final class LockedTaskRunnable implements Runnable {
    public final ClientDelegate owner;

    public LockedTaskRunnable(ClientDelegate clientDelegate) {
        this.owner = clientDelegate;
    }

    @Override
    public final void run() {
        ClientDelegate clientDelegate = this.owner;
        clientDelegate.lock.lock();
        try {
            ClientDelegate.updateState(clientDelegate);
        } finally {
            clientDelegate.lock.unlock();
        }
    }
}
