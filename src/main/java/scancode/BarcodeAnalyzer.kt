/*
 * Feeds CameraX analysis frames to an ML Kit scanner limited to QR and Aztec, and closes every
 * frame exactly once: immediately when it is skipped, otherwise when the scan task completes. A
 * BarcodeResultCallback is built per frame with this analyzer and receives the barcode list on
 * success.
 */
package scancode

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * The scan screen's frame analyzer (ScanCodeImageAnalysisFactory sets it on the camera's image
 * analysis): each camera frame goes to ML Kit's barcode scanner, and the first code it reads
 * comes back through [BarcodeResultCallback] to [onCodeScanned], which hands its text and type to
 * [onResult]. Frames are skipped while [flashState] says the scanner is not taking codes.
 * [isPromo] tells whether a promo code rather than a vehicle code is scanned.
 */
class BarcodeAnalyzer(
    private val flashState: () -> Boolean,
    private val onResult: (String, String) -> Unit,
    val isPromo: Boolean,
) : ImageAnalysis.Analyzer {

    /** QR and Aztec codes, the two types BarcodeResultCallback tells apart. */
    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC).build()
    )

    /**
     * ImageProxy.image is marked ExperimentalGetImage, hence the opt-in.
     */
    @OptIn(ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy) {
        // A proxy without a media image cannot become an InputImage, so it is skipped.
        val frame = image.image
        if (frame == null || !flashState()) {
            // An analyzer that keeps frames open receives no more frames from CameraX.
            image.close()
            return
        }
        // The frame is given back to the camera once the scanner is done with it.
        val callback = BarcodeResultCallback(this)
        // rotationDegrees lets ML Kit read codes in any device orientation; the complete listener
        // also fires after a failure, so a failed scan still releases the frame.
        scanner.process(InputImage.fromMediaImage(frame, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { barcodes -> callback(barcodes) }
            .addOnCompleteListener { image.close() }
    }

    fun onCodeScanned(value: String, type: String) {
        onResult(value, type)
    }
}
