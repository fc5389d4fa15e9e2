/*
 * Stand-in for the ID-verification SDK's geolocation logger (vendor's `geo` package, renamed
 * com.ixrevan.sns.geo; the SDK is not served by any registry): writes to logcat.
 */
package com.ixrevan.sns.geo

import android.util.Log

object GeoLogger {
    fun d(tag: String, msg: String, throwable: Throwable? = null) {
        Log.d(tag, msg, throwable)
    }
}
