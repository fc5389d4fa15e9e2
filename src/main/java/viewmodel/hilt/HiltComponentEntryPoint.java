/*
 * Marker subtype of HiltEntryPoint that adds no methods of its own.
 */
package viewmodel.hilt;

public interface HiltComponentEntryPoint extends HiltViewModelFactory.HiltEntryPoint {
}
