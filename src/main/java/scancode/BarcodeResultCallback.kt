/*
 * Decodes the first ML Kit barcode's raw bytes as UTF-8 and reports the text and a format label to
 * the analyzer. An empty list or a barcode with no raw bytes reports nothing.
 */
package scancode

import kotlin.collections.firstOrNull
import java.nio.charset.Charset

class BarcodeResultCallback(val analyzer: BarcodeAnalyzer) : (Any?) -> Any? {
    override fun invoke(results: Any?): Any {
        val barcodeResult = (results as List<*>).firstOrNull() as com.google.mlkit.vision.barcode.common.Barcode?
        barcodeResult?.let { barcode ->
            barcode.rawBytes?.let { bytes ->
                val value = String(bytes, Charset.forName("UTF-8"))
                // Only format 4096 is labelled aztec; any other format, whatever it is, is
                // labelled qr.
                val type = when (barcode.getFormat()) {
                    4096 -> "aztec"
                    else -> "qr"
                }
                analyzer.onCodeScanned(value, type)
            }
        }
        return Unit
    }
}
