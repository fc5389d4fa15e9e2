/*
 * Single-method contract through which the fragment's component injects a MapFragment.
 */
package app.map;

import tormevan.app.features.map.MapFragment;

public interface MapFragmentInjector {
    void inject(MapFragment fragment);
}
