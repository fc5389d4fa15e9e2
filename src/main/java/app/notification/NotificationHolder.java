/*
 * Single-field holder whose value is read as a different type by each interface: a Bundle for the
 * notification accessors, a ListenerHolder for the target slot, a ClientDelegate for the
 * connection callbacks and a ValueSupplier for toPayload. The constructors choose the starting
 * value: any object, a non-null Component, a fresh Bundle, or nothing. The connection callbacks
 * lock the delegate's lock, update its status or suspend flag, and call a ClientDelegate helper
 * before unlocking.
 */
package app.notification;

import android.os.Bundle;

import app.callback.ConnectionCallback;
import app.client.ClientDelegate;
import app.client.ListenerHolder;
import app.client.ListenerHolderSlot;
import app.common.Component;
import app.provider.Provider;
import app.status.ConnectionStatus;
import app.supplier.Suppliers;
import app.supplier.ValueSupplier;

import com.onesignal.BundleCompat;

public final class NotificationHolder implements ListenerHolderSlot, ConnectionCallback, Provider, BundleCompat {
    /**
     * Each method casts this field to the type it needs, so a call made while it holds another
     * kind throws ClassCastException.
     */
    public Object value;

    public NotificationHolder(Object value) {
        this.value = value;
    }

    /**
     * Shares this object's monitor with setTarget, so a read never overlaps a swap.
     */
    @Override
    public final synchronized ListenerHolder getTarget() {
        return (ListenerHolder) this.value;
    }

    /**
     * True whenever the id key is present, whatever its stored value.
     */
    @Override
    public final boolean hasNotificationId() {
        return ((Bundle) this.value).containsKey("android_notif_id");
    }

    /**
     * A missing timestamp reads as 0, not null.
     */
    @Override
    public final Long getTimestamp() {
        return Long.valueOf(((Bundle) this.value).getLong("timestamp"));
    }

    /**
     * Releases the old holder and then stores the new one, but only when the new one differs by
     * identity. Passing the current holder does nothing.
     */
    @Override
    public final synchronized void setTarget(ListenerHolder listenerHolder) {
        ListenerHolder listenerHolder2 = (ListenerHolder) this.value;
        if (listenerHolder2 != listenerHolder) {
            listenerHolder2.release();
            this.value = listenerHolder;
        }
    }

    @Override
    public final void reset() {
    }

    /**
     * An absent flag reads as false.
     */
    @Override
    public final boolean isRestoring() {
        return ((Bundle) this.value).getBoolean("is_restoring", false);
    }

    /**
     * Under the delegate's lock, either adopts the incoming bundle or merges it in, then marks the
     * connection successful.
     */
    @Override
    public final void mergeBundle(Bundle bundle) {
        ((ClientDelegate) this.value).lock.lock();
        try {
            ClientDelegate clientDelegate = (ClientDelegate) this.value;
            Bundle bundle2 = clientDelegate.bundle;
            // The first bundle is stored by reference, not copied.
            if (bundle2 == null) {
                clientDelegate.bundle = bundle;
            } else if (bundle != null) {
                // putAll overwrites clashing keys, so incoming values win. A null incoming bundle
                // leaves the stored one unchanged.
                bundle2.putAll(bundle);
            }
            ((ClientDelegate) this.value).status = ConnectionStatus.SUCCESS;
            // The state check runs while the lock is still held.
            ClientDelegate.checkState((ClientDelegate) this.value);
        } finally {
            ((ClientDelegate) this.value).lock.unlock();
        }
    }

    @Override
    public final Object getBundle() {
        return (Bundle) this.value;
    }

    /**
     * Returns 0 when no id is stored, so use hasNotificationId to tell that apart from a real id
     * of 0.
     */
    @Override
    public final Integer getNotificationId() {
        return Integer.valueOf(((Bundle) this.value).getInt("android_notif_id"));
    }

    /**
     * Alternates between two paths. For example, if otherStatus is successful and suspending is
     * false, the first call sets suspending and forwards the id to callbacks.suspend. The next
     * call sees suspending is true, clears it and passes the id and the remove flag to
     * handleSuspended.
     */
    @Override
    public final void dispatchNotification(int id, boolean remove) {
        ((ClientDelegate) this.value).lock.lock();
        try {
            ClientDelegate clientDelegate = (ClientDelegate) this.value;
            if (!clientDelegate.suspending) {
                ConnectionStatus otherStatus = clientDelegate.otherStatus;
                if ((otherStatus != null) && otherStatus.isSuccess()) {
                    ((ClientDelegate) this.value).suspending = true;
                    ((ClientDelegate) this.value).callbacks.suspend(id);
                    return;
                }
            }
            ((ClientDelegate) this.value).suspending = false;
            ClientDelegate.handleSuspended((ClientDelegate) this.value, id, remove);
        } finally {
            ((ClientDelegate) this.value).lock.unlock();
        }
    }

    /**
     * The key argument is ignored, and the json_payload entry is always read, returning null if it
     * is absent.
     */
    @Override
    public final String getJsonPayload(String key) {
        return ((Bundle) this.value).getString("json_payload");
    }

    /**
     * The Long is unboxed, so passing null throws.
     */
    @Override
    public final void setTimestamp(Long l) {
        ((Bundle) this.value).putLong("timestamp", l);
    }

    /**
     * Stores whatever status is given, unlike mergeBundle, which forces success, and then runs the
     * same state check under the lock.
     */
    @Override
    public final void setState(ConnectionStatus status) {
        ((ClientDelegate) this.value).lock.lock();
        try {
            ((ClientDelegate) this.value).status = status;
            ClientDelegate.checkState((ClientDelegate) this.value);
        } finally {
            ((ClientDelegate) this.value).lock.unlock();
        }
    }

    @Override
    public final void setJsonPayload(String jsonPayload) {
        ((Bundle) this.value).putString("json_payload", jsonPayload);
    }

    /**
     * Rejects null up front, so this constructor always stores a non-null component.
     */
    public NotificationHolder(Component component) {
        if (component != null) {
            this.value = component;
        } else {
            throw new NullPointerException("null reference");
        }
    }

    /**
     * Reads the supplier's current value on each call and wraps it through Suppliers.wrap.
     */
    @Override
    public final Object toPayload() {
        return Suppliers.wrap(((ValueSupplier) this.value).get());
    }

    /**
     * Starts with an empty Bundle for the notification accessors.
     */
    public NotificationHolder() {
        this.value = new Bundle();
    }

    // Leaves the value unset.
    public NotificationHolder(int unused) {
    }
}
