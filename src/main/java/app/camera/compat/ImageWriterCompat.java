/*
 * Guards two ImageWriter calls behind a runtime SDK check: below API 23 each method throws a
 * RuntimeException whose message names the call and the running level, and from 23 on it forwards
 * the arguments unchanged to Api23Impl.
 */
package app.camera.compat;

import android.media.Image;
import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

import unnamed.BinaryImageTypeAdapter;

public final class ImageWriterCompat {

    public static ImageWriter newInstance2(int maxImages, Surface output) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23) {
            // The message lists the call as newInstance(Surface, int), the reverse of this
            // method's (maxImages, output) order.
            throw new RuntimeException(BinaryImageTypeAdapter.joinWithIndex("Unable to call newInstance(Surface, int) on API ", sdkInt, ". Version 23 or higher required."));
        }
        return Api23Impl.newInstance(maxImages, output);
    }

    public static void queueInputImage2(ImageWriter writer, Image image) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23) {
            throw new RuntimeException(BinaryImageTypeAdapter.joinWithIndex("Unable to call queueInputImage() on API ", sdkInt, ". Version 23 or higher required."));
        }
        Api23Impl.queueInputImage(writer, image);
    }

}
