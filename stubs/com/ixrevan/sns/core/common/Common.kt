/*
 * Stand-in for the ID-verification SDK's core.common helpers (vendor's package, renamed
 * com.ixrevan.sns; the SDK is not served by any registry): SDK-wide state, the module registry,
 * error texts and small converters.
 */
package com.ixrevan.sns.core.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.ixrevan.sns.core.SNSModule
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.remote.TinInfo
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** SDK-wide state set when the SDK is launched. */
object CoreState {
    @Volatile
    var locale: Locale = Locale.getDefault()

    @Volatile
    var conf: SNSInitConfig? = null
}

/** The SDK's log sink for lines coming from outside (e.g. OkHttp's logger). */
object SdkLogger {
    object Printer {
        @JvmStatic
        fun print(message: String) {
            Log.d("SNS/HTTP", message)
        }
    }
}

/** The SDK's plugged modules and its icon handler. */
object SNSSdk {
    private val modules = CopyOnWriteArrayList<SNSModule>()

    /** Resolves icons by name from the app's drawables (the default handler). */
    @Volatile
    var iconHandler: SNSIconHandler = object : SNSIconHandler {
        override fun onResolveIcon(context: Context, key: String): Drawable? {
            val name = key.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9_]"), "_")
            val id = context.resources.getIdentifier(name, "drawable", context.packageName)
            return if (id == 0) null else context.getDrawable(id)
        }
    }

    fun setModules(list: List<SNSModule>) {
        modules.clear()
        modules.addAll(list)
    }

    /** The plugged module whose class name is [name], if any. */
    fun getPluggedModule(name: String): SNSModule? = modules.firstOrNull { it.javaClass.name == name }
}

/** Turns errors into the texts shown to the user, from the SDK strings. */
object ErrorMapper {
    fun map(error: Throwable, strings: DynamicConfigRepository.Strings?): CharSequence? {
        val key = when (error) {
            is SNSException.Api -> error.errorCode?.let { "sns_error_$it" }
            is SNSException.Network, is IOException -> "sns_oops_network_title"
            else -> null
        }
        return key?.let { strings?.getString(it) }
            ?: strings?.getString("sns_oops_fail_title")
            ?: error.message
    }
}

/** Error message texts for the ekyc screens. */
object ErrorMessages {
    fun getMessage(exception: Exception, strings: DynamicConfigRepository.Strings?): String? =
        ErrorMapper.map(exception, strings)?.toString()
}

/** Reads the tax id rules the config lists per country. */
fun parseTinInfos(raw: List<Map<String, Any?>>): List<TinInfo> =
    raw.mapNotNull { entry ->
        val country = entry["country"] as? String ?: return@mapNotNull null
        TinInfo(country, entry["label"] as? String, entry["regex"] as? String, entry["example"] as? String)
    }

/** Applies [transform] to the current value. */
fun <T> MutableStateFlow<T>.updateWith(transform: (T) -> T) = update(transform)

/** The NFC access seed (the MRZ key string) as the bytes the chip reader takes. */
fun String.toSeedBytes(): ByteArray = toByteArray(Charsets.UTF_8)

/** Handlers of HTTP error responses: each gets the status code and the parsed error body. */
class NetworkErrors {
    private val handlers = CopyOnWriteArrayList<(Int, Any?) -> Unit>()

    fun addHandler(handler: (Int, Any?) -> Unit) {
        handlers.add(handler)
    }

    fun onError(code: Int, body: Any?) {
        handlers.forEach { it(code, body) }
    }
}
