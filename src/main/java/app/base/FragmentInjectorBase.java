/*
 * Combines the fragment-level interfaces, including the BlankFragment and MapFragment injection
 * contracts, that FragmentInjector implements; it adds no members.
 */
package app.base;

import app.inject.BlankFragmentInjector;
import app.map.MapFragmentInjector;

public abstract class FragmentInjectorBase
        implements
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent,
        BlankFragmentInjector,
        MapFragmentInjector {


}
