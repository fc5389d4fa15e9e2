/*
 * Declares an abstract type with no members of its own. It joins several Hilt entry-point and
 * component interfaces with ApplicationInjector under one supertype.
 */
package app.base;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseInjectableActivity
        implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, ApplicationInjector {
}
