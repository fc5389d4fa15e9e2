package app.base;

import app.features.BlankFragmentInjector;
import app.map.MapFragmentInjector;

/**
 * Groups the fragment injection interfaces so FragmentInjector implements them through one base.
 */
public abstract class FragmentInjectorBase
        implements
        eq.b_2,
        hq.a_2,
        BlankFragmentInjector,
        MapFragmentInjector {


}
