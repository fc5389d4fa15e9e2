/*
 * Abstract Transform whose subclasses supply a Matrix. Its EXIF step casts this to
 * TranslateTransform and writes that rotation.
 */
package app.core2;

import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

public abstract class MatrixTransform implements Transform {

    public abstract Matrix getTransformMatrix();

    @Override
    public final void populateExifData(ExifData.Builder builder) {
        builder.setOrientationDegrees(((TranslateTransform) this).rotationDegrees);
    }
}
