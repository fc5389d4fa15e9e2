package di;

/**
 * Dagger's dagger.internal.Factory as the app's shrinker left it: renamed to di.Factory and without
 * get(), which nothing called (the view-model component calls each factory's static create). The
 * served dagger.internal.Factory still declares get(), which these factories no longer have.
 */
public interface Factory {
}
