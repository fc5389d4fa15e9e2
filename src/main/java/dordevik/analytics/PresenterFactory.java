/*
 * Factory whose get builds a new Presenter on each call from whatever its repository and analytics
 * suppliers return at that moment.
 */
package dordevik.analytics;

import dr.a_2;

import storage.Repository;

import tracking.AnalyticsClient;

public final class PresenterFactory implements a_2 {
    public final a_2<Repository> repository;
    public final a_2<AnalyticsClient> analytics;

    public PresenterFactory(a_2<Repository> repository,
                            a_2<AnalyticsClient> analytics) {
        this.repository = repository;
        this.analytics = analytics;
    }

    @Override
    public final Object get() {
        return new Presenter(
                repository.get(),
                analytics.get()
        );
    }
}
