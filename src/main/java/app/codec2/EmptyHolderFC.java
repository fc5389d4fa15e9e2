/*
 * Final class with no state and only an empty constructor.
 */
package app.codec2;

public final class EmptyHolderFC {

    public EmptyHolderFC() {

    }

}
