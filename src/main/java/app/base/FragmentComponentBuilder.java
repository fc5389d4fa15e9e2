/*
 * Collects the Fragment that a fragment component needs, then builds a FragmentInjector under the
 * activity component passed in. fragment() rejects null at once and returns the builder for
 * chaining. build() fails through checkBuilderRequirement if no fragment was set. The fragment is
 * only checked: build() passes the singleton and activity components to FragmentInjector, not the
 * fragment.
 */
package app.base;

import androidx.fragment.app.Fragment;

/**
 * Builds the fragment component (FragmentInjector) of one fragment instance, under the activity
 * component of its host. ActivityComponentImpl.fragmentComponentBuilder() hands out a new one for
 * each call.
 */
public final class FragmentComponentBuilder
        implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponent singletonComponent;

    public final ActivityComponentImpl activityComponent;

    public Fragment fragment;

    public FragmentComponentBuilder(AppComponent singletonComponent, ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentInjector build() {
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentInjector(singletonComponent, activityComponent);
    }
}
