package app.base;

import hiltcomponents.ComponentMarker;
import hiltfix.ContextFixCheck;

/**
 * Marker base that carries the injection entry-point interfaces; it declares no members of its
 * own.
 */
public abstract class BaseInjectableActivity
        implements ContextFixCheck.ContextFixEntryPoint, dagger.hilt.android.internal.managers.c_2.a_2, ComponentMarker, ApplicationInjector {
}
