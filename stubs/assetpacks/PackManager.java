package assetpacks;

import android.os.Handler;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.List;

import assetpack.PackStore;
import internal.Provider;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the manager that applies state updates: its session store, the handler updates are posted to,
 * the provider of the state notifier, and the listeners that receive each new pack state.
 */
public class PackManager {

    public final PackStore packStore;
    public final Handler handler;
    public final Provider notifierProvider;
    private final List<StateListener> listeners = new ArrayList<>();

    public PackManager(PackStore packStore, Handler handler, Provider notifierProvider) {
        this.packStore = packStore;
        this.handler = handler;
        this.notifierProvider = notifierProvider;
    }

    public synchronized void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public void notifyListeners(AssetPackState state) {
        List<StateListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (StateListener listener : current) {
            listener.onStateUpdate(state);
        }
    }

    /** Receives pack state updates. */
    public interface StateListener {
        void onStateUpdate(AssetPackState state);
    }
}
