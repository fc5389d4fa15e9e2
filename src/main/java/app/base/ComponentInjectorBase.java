package app.base;

/**
 * Groups the interfaces a component-level injector must implement into one base type.
 */
public abstract class ComponentInjectorBase implements
        bq.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        hq.a_2 {
}
