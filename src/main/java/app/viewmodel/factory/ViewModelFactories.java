/*
 * Final class declaring no fields, methods or constructors of its own.
 */
package app.viewmodel.factory;

public final class ViewModelFactories {
}
