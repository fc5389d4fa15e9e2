/*
 * Collects the SavedStateHandleHolder that the retained component needs, then builds that
 * component under the singleton component given at construction. savedStateHandleHolder() rejects
 * null at once and returns the builder for chaining. build() fails through checkBuilderRequirement
 * if the holder was never set. Every build() call makes a new component, so building twice gives
 * two separate sets of retained repositories.
 */
package app.base;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component of one activity (one per ViewModelStore, so it survives
 * configuration changes), bound to the singleton component. AppComponent.retainedComponentBuilder()
 * hands out a new one for each call.
 */
public final class ActivityRetainedComponentBuilder
        implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponent singletonComponent;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentBuilder(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityRetainedComponentImpl(singletonComponent, savedStateHandleHolder);
    }
}
