package viewmodel.hilt;

import app.base.ViewModelComponentBuilder;

import cf.e_2;

import java.util.Set;

public final class ViewModelRegistry {

    /**
     * Names here are compared with Class.getName() when choosing a creation path.
     */
    public final Set<String> viewModelClassNames;
    public final dq.a_2 assistedFactories;

    public ViewModelRegistry(e_2 viewModelClassNames, ViewModelComponentBuilder assistedFactories) {
        this.viewModelClassNames = viewModelClassNames;
        this.assistedFactories = assistedFactories;
    }
}
