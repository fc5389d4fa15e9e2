/*
 * Stand-in for the ID-verification SDK's Retrofit call wrapper (vendor's
 * core.data.adapter.network, renamed com.ixrevan.sns; the SDK is not served by any registry):
 * forwards the call; a failed response gets its error body parsed with the converter and handed
 * to the error handlers before the caller sees the response.
 */
package com.ixrevan.sns.core.data.adapter.network

import com.ixrevan.sns.core.common.NetworkErrors
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

internal class NetworkResponseCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>,
    private val errors: NetworkErrors,
) : Call<S> {

    private fun report(response: Response<S>) {
        if (response.isSuccessful) return
        val body = response.errorBody()?.let { raw ->
            try {
                errorConverter.convert(raw)
            } catch (e: Exception) {
                null
            }
        }
        errors.onError(response.code(), body)
    }

    override fun enqueue(callback: Callback<S>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                report(response)
                callback.onResponse(this@NetworkResponseCall, response)
            }

            override fun onFailure(call: Call<S>, t: Throwable) {
                callback.onFailure(this@NetworkResponseCall, t)
            }
        })
    }

    override fun execute(): Response<S> = delegate.execute().also { report(it) }

    override fun clone(): Call<S> = NetworkResponseCall(delegate.clone(), errorConverter, errors)

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
