/*
 * Wraps each Retrofit call in a NetworkResponseCall, which gets the error-body converter and the
 * NetworkErrors. The call keeps its Call<S> type.
 */
package com.ixrevan.sns.core.data.adapter.network

import com.ixrevan.sns.core.common.NetworkErrors
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

internal class NetworkResponseCallAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, E>,
    private val errors: NetworkErrors,
) : CallAdapter<S, Call<S>> {
    /**
     * Retrofit reads the success body as this type.
     */
    override fun responseType(): Type = successType

    override fun adapt(call: Call<S>): Call<S> {
        return NetworkResponseCall(call, errorBodyConverter, errors)
    }
}
