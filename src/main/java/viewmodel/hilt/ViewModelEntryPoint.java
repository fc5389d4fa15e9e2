/*
 * Entry point shape that hands out a ViewModelRegistry through getComponent.
 */
package viewmodel.hilt;

public interface ViewModelEntryPoint {
    ViewModelRegistry getComponent();
}
