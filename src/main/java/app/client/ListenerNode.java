/*
 * Mutable node holding a listener holder, a registration flag, a reference count, and the next and
 * previous operations.
 */
package app.client;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class ListenerNode<A, L> {
    public ListenerHolder holder;
    public boolean registered;
    public int refCount;
    public ListenerOperation next;
    public ListenerOperation prev;
}
