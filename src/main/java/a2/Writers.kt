/*
 * Serializes one value through its Moshi adapter, then writes the following property name, so the
 * writer next expects that property's value.
 */
package a2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/** R8-outlined step of the generated adapters' toJson: write one value, then the next key. */
object Writers {
    @JvmStatic
    fun <T> writeThenName(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }
}
