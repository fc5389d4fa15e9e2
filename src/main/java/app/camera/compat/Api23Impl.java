/*
 * Static pass-throughs to the API 23 ImageWriter factory and image-queueing calls. The private
 * constructor keeps the class from being instantiated.
 */
package app.camera.compat;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

/**
 * The API 23 ImageWriter calls behind ImageWriterCompat.
 */
final class Api23Impl {

    private Api23Impl() {
    }

    static ImageWriter newInstance(int maxImages, Surface output) {
        // The caller's (maxImages, output) order is swapped here into the platform's (surface,
        // maxImages) order.
        return ImageWriter.newInstance(output, maxImages);
    }

    static void queueInputImage(ImageWriter writer, Image image) {
        writer.queueInputImage(image);
    }
}
