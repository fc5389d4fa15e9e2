package app.base;

import androidx.lifecycle.t0_2;

/**
 * Holds the parents a view model component needs; viewModelStore starts null and is assigned
 * later.
 */
public final class ViewModelComponentBuilder implements dq.a_2 {
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final AppComponent singletonComponent;
    public t0_2 viewModelStore;

    public ViewModelComponentBuilder(
            AppComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

}
