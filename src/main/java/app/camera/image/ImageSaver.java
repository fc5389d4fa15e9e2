/*
 * Writes a camera frame to a JPEG file upright and no larger than 1500 pixels on its longer side.
 * The frame becomes a Bitmap, is rotated by the angle the image info reports, is downscaled
 * keeping its aspect ratio if needed, and is compressed at quality 100, after which both bitmaps
 * are recycled.
 */
package app.camera.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.camera.core.ImageProxy;

import kotlin.Pair;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver {


    public static void saveRotatedJpeg(ImageProxy image, String fullPath) throws FileNotFoundException {
        Matrix matrix = new Matrix();
        int rotation = image.getImageInfo().getRotationDegrees();
        matrix.postRotate(rotation);
        Bitmap original = image.toBitmap();
        Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        int width = rotatedBitmap.getWidth();
        int height = rotatedBitmap.getHeight();
        if (width > 1500 || height > 1500) {
            Pair newSize;
            // Landscape frames scale width to 1500 and portrait frames scale height, with integer
            // division truncating: 4000x3000 becomes 1500x1125, 3000x4000 becomes 1125x1500, and a
            // square 2000x2000 takes the else branch to give 1500x1500.
            if (width > height) {
                newSize = new Pair(Integer.valueOf(1500), Integer.valueOf(height * 1500 / width));
            } else {
                newSize = new Pair(Integer.valueOf(width * 1500 / height), Integer.valueOf(1500));
            }
            rotatedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, ((Number) newSize.getFirst()).intValue(), ((Number) newSize.getSecond()).intValue(), true);
        }
        // Throws FileNotFoundException if the path cannot be opened for writing; this happens
        // after the bitmaps are built and before any byte is written.
        FileOutputStream out = new FileOutputStream(fullPath);
        try {
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // An IOException from close is swallowed, so the method does not report errors raised
            // while closing.
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
        original.recycle();
        rotatedBitmap.recycle();
    }


}
