/*
 * Declares a nested listener callback that receives a single CarSelection result.
 */
package callbacks2;

public interface ResultSource<T> {
    public interface ResultListener<T> {
        void onResult(CarSelection<T> carSelection);
    }
}
