/*
 * Creates Hilt view models from CreationExtras. It builds a SavedStateHandle from the extras,
 * completes a ViewModel component with it, and then looks the requested class up both in a
 * name-keyed map of plain providers and in the component's assisted-factory map. Exactly one
 * lookup must succeed, and a creation callback in the extras is required for the assisted case and
 * rejected for the other; any other combination throws. The built model gets a closeable that
 * fires cleared listeners when the model is cleared.
 */
package viewmodel.hilt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.base.ActivityRetainedComponentImpl;
import app.base.AppComponent;
import app.base.ViewModelComponentBuilder;
import app.base.ViewModelComponentImpl;
import app.payment4.ClassMessages;


import kotlin.jvm.functions.Function1;

public final class AssistedFactoryDelegate implements ViewModelProvider.Factory {

    /**
     * Supplies the saved-state handle slot and the parent components; create casts it to the
     * app.base builder type, so it must be that implementation.
     */
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder componentBuilder;

    public AssistedFactoryDelegate(dagger.hilt.android.internal.builders.ViewModelComponentBuilder componentBuilder) {
        this.componentBuilder = componentBuilder;
    }

    /**
     * Rejects every call, because without CreationExtras no SavedStateHandle can be built for the
     * component.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        // does not return normally
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {

        // One notifier per view model; it collects cleared listeners and is invoked by the
        // closeable added at the end.
        MainThreadNotifier mainThreadNotifier = new MainThreadNotifier();
        SavedStateHandle viewModelStore = SavedStateHandleSupport.createSavedStateHandle(extras);
        ViewModelComponentBuilder componentBuilder = (ViewModelComponentBuilder) this.componentBuilder;
        // The handle must be stored here before it is read back below and passed to the component
        // constructor.
        componentBuilder.savedStateHandle = viewModelStore;
        ActivityRetainedComponentImpl activityRetainedComponent = componentBuilder.activityRetainedComponent;
        SavedStateHandle savedStateHandle = componentBuilder.savedStateHandle;
        AppComponent appComponent = componentBuilder.singletonComponent;
        ViewModelComponentImpl component = new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle);
        HiltViewModelFactory.ViewModelCreationEntryPoint entryPoint = (HiltViewModelFactory.ViewModelCreationEntryPoint) dagger.hilt.EntryPoints.get(
                component,
                HiltViewModelFactory.ViewModelCreationEntryPoint.class);
        // The lookup uses the binary class name; null means the class has no plain provider
        // binding.
        javax.inject.Provider assistedFactoryProvider = (javax.inject.Provider) entryPoint.getAssistedFactories()
                .get(modelClass.getName());
        Function1<Object, ViewModel> creationCallback =
                (Function1<Object, ViewModel>) extras
                        .get(HiltViewModelFactory.creationCallbackKey);

        HiltViewModelFactory.ViewModelCreationEntryPoint viewModelCreationEntryPoint = (HiltViewModelFactory.ViewModelCreationEntryPoint) dagger.hilt.EntryPoints.get(
                component,
                HiltViewModelFactory.ViewModelCreationEntryPoint.class
        );
        // Runs before the assisted map is read from the component.
        viewModelCreationEntryPoint.prepareViewModel();

        // Assisted factories are read from the component's assisted map.
        Object assistedFactory = component.getHiltViewModelAssistedMap().get(modelClass);

        ViewModel hiltViewModel;

        // There are four outcomes. With no assisted factory and no callback, the plain provider is
        // used, or the call throws if there is none. No assisted factory with a callback throws.
        // An assisted factory together with a plain provider fails with AssertionError. An
        // assisted factory alone needs the callback, which receives the factory and returns the
        // model.
        if (assistedFactory == null) {
            if (creationCallback != null) {

                throw new java.lang.IllegalStateException(
                        ClassMessages.format(
                    modelClass,
                            new StringBuilder("Found creation callback but class "),
                            " does not have an assisted factory specified in @HiltViewModel."
                    )
                );
            }

            if (assistedFactoryProvider != null) {
                hiltViewModel = (ViewModel) assistedFactoryProvider.get();
            } else {

                throw new java.lang.IllegalStateException(
                        ClassMessages.format(
                            modelClass,
                            new StringBuilder("Expected the @HiltViewModel-annotated class "),
                            " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                );
            }
        } else if (assistedFactoryProvider != null) {
            throw new java.lang.AssertionError(
                    ClassMessages.format(
                            modelClass,
                            new StringBuilder("Found the @HiltViewModel-annotated class "),
                            " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                    )
            );
        } else {
            if (creationCallback == null) {
                throw new java.lang.IllegalStateException(
                        ClassMessages.format(
                            modelClass,
                                new StringBuilder("Found @HiltViewModel-annotated class "),
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                );
            }
            hiltViewModel = (ViewModel) creationCallback.invoke(assistedFactory);
        }

        // The model runs its closeables when cleared, so listeners are notified then, and
        // notifyListeners throws unless that happens on the main thread.
        hiltViewModel.addCloseable(mainThreadNotifier::notifyListeners);

        return (T) hiltViewModel;
    }

}
