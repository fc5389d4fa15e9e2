/*
 * Stand-in for the device's camera, which does not exist where the app runs under Robolectric:
 * a capture (ImageCapture.takePicture into a file) photographs a plain card of one colour and
 * writes it to the file as a JPEG, as the camera writes its photo.
 */
package standin

import android.graphics.Bitmap
import java.io.File

object DeviceCamera {
    /** Colour (ARGB) of the card in front of the lens, so pictures of different cards differ. */
    @Volatile var subject: Int = 0xFF1E88E5.toInt()

    /** Pictures taken so far, oldest first. */
    val pictures: MutableList<File> = java.util.Collections.synchronizedList(mutableListOf())

    fun takePicture(file: File) {
        val bitmap = Bitmap.createBitmap(105, 140, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(subject)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        pictures += file
    }
}
