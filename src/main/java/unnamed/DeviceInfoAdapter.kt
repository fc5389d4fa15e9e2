/*
 * Supplies a device form factor string to LibraryVersionSource and hands JSON reading to
 * JsonValueReader. The two roles share no state.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.util.JsonReader
import reports.JsonValueReader
import versions.LibraryVersionSource

/**
 * Reports the device form factor ("tv", "watch", "auto", "embedded" or empty)
 * and reads JSON values through [JsonValueReader].
 */
class DeviceInfoAdapter : LibraryVersionSource.Extractor,
    JsonValueReader.Handler {

    override fun extract(context: Context): String {
        val deviceForm = context.packageManager.run {
            // Checks run in order and the first feature found wins, so a device reporting both
            // television and watch gives "tv". Automotive is only queried from API 23 and embedded
            // from API 26, and no match yields an empty string.
            when {
                hasSystemFeature("android.hardware.type.television") -> "tv"
                hasSystemFeature("android.hardware.type.watch") -> "watch"
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        hasSystemFeature("android.hardware.type.automotive") -> "auto"
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                else -> ""
            }
        }
        return deviceForm
    }

    override fun handle(readJsonStream: JsonReader): Any? {
        return JsonValueReader.readValue(readJsonStream)
    }
}
