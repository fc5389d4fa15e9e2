/*
 * Models three kinds of load request: raw data with optional base URL, encoding, MIME type and
 * history URL; a URL with extra HTTP headers; or a navigator-only request carrying nothing.
 */
package xx

sealed class LoadRequest {

    data class Data(
        val data: String? = null,
        val baseUrl: String? = null,
        val encoding: String? = null,
        val mimeType: String? = null,
        val historyUrl: String? = null,
    ) : LoadRequest() {

        /**
         * Compares the same five fields as the hash below, so equal objects always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (data != other.data) return false
            if (baseUrl != other.baseUrl) return false
            if (encoding != other.encoding) return false
            if (mimeType != other.mimeType) return false
            if (historyUrl != other.historyUrl) return false

            return true
        }

        /**
         * A null field hashes to 0, so a Data with every field null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + baseUrl.hashCode()
            result = 31 * result + encoding.hashCode()
            result = 31 * result + mimeType.hashCode()
            result = 31 * result + historyUrl.hashCode()
            return result
        }
    }

    data object NavigatorOnly : LoadRequest()

    data class Url(val url: String, val additionalHttpHeaders: Map<String, String>) : LoadRequest()
}
