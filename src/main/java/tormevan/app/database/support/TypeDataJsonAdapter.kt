package tormevan.app.database.support

import gj.b0_2
import gj.o_2
import gj.t_2
import gj.x_2

import ij.b_2

import java.lang.reflect.Constructor

class TypeDataJsonAdapter(moshi: b0_2) : o_2<TypeData>() {
    private val options: t_2.a_2 = t_2.a_2.a("title", "url", "email", "phone")

    private val stringAdapter: o_2<String?> = moshi.c(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<TypeData>? = null

    /**
     * Fields start null; any that never appear keep their null default.
     */
    public override fun a(reader: t_2): TypeData {
        var title: String? = null
        var url: String? = null
        var email: String? = null
        var phone: String? = null
        reader.b()
        // Each bit set in the mask marks a field still unread, so a bit is cleared when its field
        // is read.
        var mask0 = -1
        while (reader.w()) {
            when (reader.U(options)) {
                -1 -> {
                    // Skips both the unknown name and its value, so extra keys are ignored.
                    reader.X()
                    reader.n0()
                }
                0 -> {
                    title = stringAdapter.a(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = stringAdapter.a(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    email = stringAdapter.a(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    phone = stringAdapter.a(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.k()
        // -16 means the low four bits are all clear: every field was present, so the plain
        // constructor can be used.
        if (mask0 == -16) {
            return TypeData(title, url, email, phone)
        } else {
            // The defaults constructor takes the mask to fill unread fields, and it is looked up
            // once and cached.
            val localConstructor: Constructor<TypeData> = this.constructorRef ?: TypeData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, b_2.c).also { this.constructorRef = it }
            return localConstructor.newInstance (
            title,
            url,
            email,
            phone,
            mask0,
            null,
            )
        }
    }

    public override fun f(writer: x_2, value: TypeData?) {
     // This adapter rejects null; nullable values need the nullSafe wrapper.
     if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
   }
     // All four keys are always written, nulls included, in the fixed order title, url, email,
     // phone.
     writer.b()
     writer.z("title")
     stringAdapter.f(writer, value.title)
     writer.z("url")
     stringAdapter.f(writer, value.url)
     writer.z("email")
     stringAdapter.f(writer, value.email)
     writer.z("phone")
     stringAdapter.f(writer, value.phone)
     writer.s()
    }

    public override fun toString(): String {
    return buildString(30) { append("GeneratedJsonAdapter(TypeData)") }
    }
}
