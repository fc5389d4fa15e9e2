package tormevan.app.data.taxi

import fr.c0_2
import gj.b0_2
import gj.o_2
import gj.t_2
import gj.x_2
import ij.b_2

class TaxiClassJsonAdapter(moshi: b0_2) : o_2<TaxiClass>() {
  /**
   * Indices 0 to 8 here must match the branches in the read loop below.
   */
  val options: t_2.a_2 = t_2.a_2.a("id", "title", "image_url",
      "price", "waiting_time", "token", "is_active", "increased_price",
      "decreased_price")
  val idAdapter: o_2<Int> = moshi.c(Int::class.javaPrimitiveType, c0_2.a,
      "id")
  /**
   * One String adapter serves every non-null string field; nullable strings use
   * increasedPriceAdapter.
   */
  val titleAdapter: o_2<String> = moshi.c(String::class.java, c0_2.a,
      "title")
  val isActiveAdapter: o_2<Boolean> = moshi.c(Boolean::class.javaPrimitiveType,
      c0_2.a, "isActive")
  val increasedPriceAdapter: o_2<String> = moshi.c(String::class.java,
      c0_2.a, "increasedPrice")
  override fun a(reader: t_2): TaxiClass {
    var id: Int? = null
    var title: String? = null
    var imageUrl: String? = null
    var price: String? = null
    var waitingTime: String? = null
    var token: String? = null
    var isActive: Boolean? = null
    var increasedPrice: String? = null
    var decreasedPrice: String? = null
    reader.b()
    while (reader.w()) {
      when (reader.U(options)) {
        0 -> id = idAdapter.a(reader) ?: throw b_2.j("id", "id", reader)
        1 -> title = titleAdapter.a(reader) ?: throw b_2.j("title", "title",
            reader)
        2 -> imageUrl = titleAdapter.a(reader) ?: throw b_2.j("imageUrl",
            "image_url", reader)
        // Absent keys get defaults, but an explicit null for price, waiting_time, token or
        // is_active still throws.
        3 -> price = titleAdapter.a(reader) ?: throw b_2.j("price", "price",
            reader)
        4 -> waitingTime = titleAdapter.a(reader) ?: throw b_2.j("waitingTime",
            "waiting_time", reader)
        5 -> token = titleAdapter.a(reader) ?: throw b_2.j("token",
            "token", reader)
        6 -> isActive = isActiveAdapter.a(reader) ?: throw b_2.j("isActive",
            "is_active", reader)
        // Both price adjustments share one adapter and accept null, so null and a missing key read
        // the same.
        7 -> increasedPrice = increasedPriceAdapter.a(reader)
        8 -> decreasedPrice = increasedPriceAdapter.a(reader)
        -1 -> {
          reader.X()
          reader.n0()
        }
      }
    }
    reader.k()
    return TaxiClass(
        id = id ?: throw b_2.e("id", "id", reader),
        title = title ?: throw b_2.e("title", "title", reader),
        imageUrl = imageUrl ?: throw b_2.e("imageUrl", "image_url",
            reader),
        price = price ?: "-",
        waitingTime = waitingTime ?: "",
        token = token ?: "",
        isActive = isActive ?: false,
        increasedPrice = increasedPrice,
        decreasedPrice = decreasedPrice
    )
  }

  override fun f(writer: x_2, value: TaxiClass?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.z("id")
    idAdapter.f(writer, value.id)
    writer.z("title")
    titleAdapter.f(writer, value.title)
    writer.z("image_url")
    titleAdapter.f(writer, value.imageUrl)
    writer.z("price")
    titleAdapter.f(writer, value.price)
    writer.z("waiting_time")
    titleAdapter.f(writer, value.waitingTime)
    writer.z("token")
    titleAdapter.f(writer, value.token)
    writer.z("is_active")
    isActiveAdapter.f(writer, value.isActive)
    writer.z("increased_price")
    // Null price adjustments are written as JSON null, not omitted.
    increasedPriceAdapter.f(writer, value.increasedPrice)
    writer.z("decreased_price")
    increasedPriceAdapter.f(writer, value.decreasedPrice)
    writer.s()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TaxiClass").append(')') }
}
