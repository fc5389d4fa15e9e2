/*
 * Stand-in for the ID-verification SDK's extensions data source (vendor's
 * core.data.source.extensions, renamed com.ixrevan.sns; the SDK is not served by any registry):
 * holds the extension values the host app set, by key.
 */
package com.ixrevan.sns.core.data.source.extensions

import java.util.concurrent.ConcurrentHashMap

class SNSExtensionsDataSource {
    private val values = ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any) {
        values[key] = value
    }

    fun get(key: String): Any? = values[key]
}
