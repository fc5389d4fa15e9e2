package tormevan.app.data.taxi

import gj.k_2
import gj.p_2

/**
 * id, title and imageUrl are required; the rest fall back to defaults, with price shown as "-"
 * when absent.
 */
@p_2(generateAdapter = true)
data class TaxiClass(
    @k_2(name = "id") val id: Int,
    @k_2(name = "title") val title: String,
    @k_2(name = "image_url") val imageUrl: String,
    @k_2(name = "price") val price: String = "-",
    @k_2(name = "waiting_time") val waitingTime: String = "",
    @k_2(name = "token") val token: String = "",
    @k_2(name = "is_active") val isActive: Boolean = false,
    @k_2(name = "increased_price") val increasedPrice: String? = null,
    @k_2(name = "decreased_price") val decreasedPrice: String? = null
)
