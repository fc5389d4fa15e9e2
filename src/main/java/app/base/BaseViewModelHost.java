package app.base;

import hiltcomponents.ComponentMarker;
import hiltviewmodels.ViewModelFactory;

/**
 * Marker base exposing the view-model factory entry point; it declares no members.
 */
public abstract class BaseViewModelHost
        implements ViewModelFactory.ViewModelFactoryEntryPoint, ComponentMarker {
}
