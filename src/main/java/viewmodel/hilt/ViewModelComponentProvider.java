/*
 * Exposes the ViewModelRegistry of a component to its caller.
 */
package viewmodel.hilt;

public interface ViewModelComponentProvider {
    ViewModelRegistry getComponent();
}
