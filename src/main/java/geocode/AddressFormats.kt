package geocode

object AddressFormats {
    @JvmField
    val defaultFlags: kotlinx.serialization.json.Json = kotlinx.serialization.json.Json {
            builder: kotlinx.serialization.json.JsonBuilder ->
        builder.ignoreUnknownKeys = true
    }
}
