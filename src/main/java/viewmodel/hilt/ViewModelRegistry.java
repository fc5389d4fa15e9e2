/*
 * Value holder pairing the set of routed view model class names with the component builder used to
 * make their per-model components.
 */
package viewmodel.hilt;

import app.base.ViewModelComponentBuilder;


import java.util.Set;

public final class ViewModelRegistry {

    public final Set<String> viewModelClassNames;
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder assistedFactories;

    public ViewModelRegistry(Set<String> viewModelClassNames, ViewModelComponentBuilder assistedFactories) {
        this.viewModelClassNames = viewModelClassNames;
        this.assistedFactories = assistedFactories;
    }
}
