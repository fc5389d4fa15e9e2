/*
 * Pairs a rotation with a required matrix, which getTransformMatrix returns as it was passed.
 */
package app.core2;

import android.graphics.Matrix;

/**
 * The value form of MatrixTransform: a rotation in degrees and the sensor-to-buffer matrix.
 */
public final class TranslateTransform extends MatrixTransform {

    public final int rotationDegrees;
    public final Matrix transformMatrix;

    public TranslateTransform(int rotationDegrees, Matrix transformMatrix) {
        this.rotationDegrees = rotationDegrees;
        // A null matrix throws NullPointerException; rotationDegrees is stored as given, with no
        // range check.
        if (transformMatrix == null) {
            throw new NullPointerException("Null transformMatrix");
        }
        this.transformMatrix = transformMatrix;
    }

    @Override
    public Matrix getTransformMatrix() {
        return transformMatrix;
    }
}
