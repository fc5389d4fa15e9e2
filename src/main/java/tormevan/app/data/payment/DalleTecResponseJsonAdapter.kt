/*
 * Converts the response that holds the corporate_accounts list and the corporate_method object,
 * passing each to its own Moshi adapter. fromJson records in a bit mask which keys arrived. If
 * both arrived, it calls the constructor directly. If a key was missing, it calls Kotlin's
 * defaults constructor by reflection, so the absent parameters fall back to defaults. That
 * reflected constructor is looked up once and cached.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes DalleTecResponse, whose class is not in these files; the constructor
 * call shows dalleTec is a non-null list and corporateMethod may be null.
 */
class DalleTecResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DalleTecResponse>() {
    private val dalleTecResponseOptions: JsonReader.Options =
        JsonReader.Options.of("corporate_accounts", "corporate_method")

    private val dalleTecAdapter: JsonAdapter<List<RenlaLor>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RenlaLor::class.java),
            emptySet(),
            "dalleTec",
        )

    private val corporateMethodAdapter: JsonAdapter<CorporateMethod?> =
        moshi.adapter(
            CorporateMethod::class.java,
            emptySet(),
            "corporateMethod",
        )

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<DalleTecResponse>? = null

    override fun fromJson(reader: JsonReader): DalleTecResponse {
        var dalleTec: List<RenlaLor>? = null
        var corporateMethod: CorporateMethod? = null
        // Each set bit marks a parameter still missing: bit 0 for dalleTec, bit 1 for
        // corporateMethod. -1 starts with all bits set.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(dalleTecResponseOptions)) {
                0 -> {
                    dalleTec =
                        dalleTecAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "dalleTec",
                                "corporate_accounts",
                                reader,
                            )
                    // -2 clears bit 0 only. This runs after the null check, so a cleared bit
                    // guarantees a non-null list.
                    mask = mask and -2
                }

                1 -> {
                    corporateMethod =
                        corporateMethodAdapter.fromJson(reader)
                    // -3 clears bit 1; whatever the adapter returns, including null, is kept
                    // rather than replaced by a default.
                    mask = mask and -3
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -4, with both low bits cleared, so both keys appeared. With only
        // corporate_accounts the mask is -2: the reflective path runs and corporateMethod takes
        // its default.
        if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return DalleTecResponse(
                dalleTec = dalleTec as List<RenlaLor>,
                corporateMethod = corporateMethod,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DalleTecResponse> =
                this.cachedConstructor ?: DalleTecResponse::class.java.getDeclaredConstructor(List::class.java, CorporateMethod::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.cachedConstructor = it }
            // The mask tells the constructor which parameters to default; the trailing null fills
            // the marker parameter, which only sets this constructor's signature apart.
            return localConstructor.newInstance(
                dalleTec,
                corporateMethod,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DalleTecResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("corporate_accounts")
        dalleTecAdapter.toJson(writer, value_.dalleTec)
        writer.name("corporate_method")
        corporateMethodAdapter.toJson(writer, value_.corporateMethod)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DalleTecResponse").append(')')
    }
}
