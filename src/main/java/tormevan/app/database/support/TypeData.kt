package tormevan.app.database.support

import gj.p_2

/**
 * All four fields default to null, so any subset may be absent from the JSON.
 */
@p_2(generateAdapter = true)
data class TypeData(
    val title: String? = null,
    val url: String? = null,
    val email: String? = null,
    val phone: String? = null
)
