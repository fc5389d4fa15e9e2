/*
 * Collects the one Activity an activity component needs, then builds that component with the
 * singleton and activity-retained components it was created with. activity() must be called before
 * build(). checkNotNull rejects a null activity at once, and build() fails through
 * checkBuilderRequirement if activity was never set. Each build() makes a new
 * ActivityComponentImpl.
 */
package app.base;

import android.app.Activity;

/**
 * Builds the activity component of one activity instance, under its activity-retained component.
 * ActivityRetainedComponentImpl.activityComponentBuilder() hands out a new one for each call.
 */
public final class ActivityComponentBuilder
        implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public Activity activity;

    public ActivityComponentBuilder(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        // Returns the builder itself so the calls can be chained into build().
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
    }
}
