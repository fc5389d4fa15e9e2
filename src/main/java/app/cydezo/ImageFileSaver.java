/*
 * Receives a camera capture, writes it as a rotated JPEG to one fixed file and reports the file's
 * canonical path to onSuccess. Capture errors and save errors both go to onFailure.
 */
package app.cydezo;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import app.camera.image.ImageSaver;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageFileSaver extends ImageCapture.OnImageCapturedCallback {
    public final File file;
    public final Function1<String, Unit> onSuccess;
    public final Function1<Exception, Unit> onFailure;

    public ImageFileSaver(
            File file,
            Function1<? super String, Unit> onSuccess,
            Function1<? super Exception, Unit> onFailure
    ) {
        this.file = file;
        this.onSuccess = (Function1<String, Unit>) onSuccess;
        this.onFailure = (Function1<Exception, Unit>) onFailure;
    }

    @Override
    public final void onCaptureSuccess(ImageProxy image) {
        try {
            ImageSaver.saveRotatedJpeg(image, file.getCanonicalPath());
            // If saving or resolving the path throws, onSuccess is skipped; an exception thrown by
            // onSuccess itself also ends up in onFailure.
            onSuccess.invoke(file.getCanonicalPath());
        } catch (Exception e) {
            onFailure.invoke(e);
        }
        // This sits after the try so the frame is released on both the success and the
        // caught-failure path.
        image.close();
    }

    @Override
    public final void onError(ImageCaptureException exception) {
        onFailure.invoke(exception);
    }
}
