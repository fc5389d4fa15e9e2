/*
 * Routes view model creation: classes whose names are in viewModelClassNames go to an
 * AssistedFactoryDelegate built from the component builder, and every other class goes unchanged
 * to the delegate factory. fromActivity pulls both the name set and the builder from the
 * activity's Hilt entry point.
 */
package viewmodel.hilt;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.base.ViewModelComponentBuilder;

import java.util.Map;

import java.util.Set;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Resolved from an activity by fromActivity; supplies the routed class names and the builder
     * for per-model components.
     */
    public interface HiltEntryPoint {
        Set<String> getViewModelKeys();
        ViewModelComponentBuilder getViewModelRegistry();
    }

    /**
     * Resolved from each per-model component; maps class names to plain providers and prepares
     * creation.
     */
    public interface ViewModelCreationEntryPoint {
        Map<String, Object> getAssistedFactories();
        void prepareViewModel();
    }

    public final Set<String> viewModelClassNames;

    public final ViewModelProvider.Factory delegateFactory;

    public final AssistedFactoryDelegate assistedDelegate;

    /**
     * Single shared key: it has no equals override, so CreationExtras matches it by identity, and
     * callers must put the callback under this same instance.
     */
    public static final CreationCallbackKey creationCallbackKey = new CreationCallbackKey();

    public HiltViewModelFactory(Set<String> viewModelClassNames, ViewModelProvider.Factory delegateFactory, dagger.hilt.android.internal.builders.ViewModelComponentBuilder assistedFactories) {
        this.viewModelClassNames = viewModelClassNames;
        this.delegateFactory = delegateFactory;
        this.assistedDelegate = new AssistedFactoryDelegate(assistedFactories);
    }

    public static HiltViewModelFactory fromActivity(ComponentActivity owner, ViewModelProvider.Factory delegateFactory) {
        HiltViewModelFactory.HiltEntryPoint hiltEntryPoint = (HiltViewModelFactory.HiltEntryPoint) dagger.hilt.EntryPoints.get(owner, HiltEntryPoint.class);
        return new HiltViewModelFactory(hiltEntryPoint.getViewModelKeys(), delegateFactory, hiltEntryPoint.getViewModelRegistry());
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Names are compared with getName, so nested classes must be listed as Outer$Inner.
        String canonicalName = modelClass.getName();
        if (viewModelClassNames.contains(canonicalName)) {
            return assistedDelegate.create(modelClass, extras);
        }
        return delegateFactory.create(modelClass, extras);
    }

    /**
     * Without extras, routed classes throw, while other classes still go to the delegate factory's
     * no-extras create.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        String canonicalName = modelClass.getName();
        if (viewModelClassNames.contains(canonicalName)) {
            // does not return normally
            throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
        }
        return delegateFactory.create(modelClass);
    }
}
