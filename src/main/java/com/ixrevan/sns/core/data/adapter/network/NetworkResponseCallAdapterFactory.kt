/*
 * Retrofit adapter factory that handles only service methods returning Call<...>. For any other
 * return type it returns null, so Retrofit asks its other factories. For a Call method, it builds
 * an adapter from the first type argument and a converter for error bodies.
 */
package com.ixrevan.sns.core.data.adapter.network

import com.ixrevan.sns.core.common.NetworkErrors
import com.ixrevan.sns.core.data.model.remote.response.NetworkResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class NetworkResponseCallAdapterFactory(
    private val errors: NetworkErrors,
) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType != Call::class.java) return null
        // A raw Call with no type argument throws IllegalStateException here instead of returning
        // null.
        check(returnType is ParameterizedType) {
            "return type must be parameterized as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>"
        }
        // For Call<NetworkResponse<Foo>> this is NetworkResponse<Foo>, which becomes the adapter's
        // success type.
        val responseWrapper = getParameterUpperBound(0, returnType)

        // Converter used to parse the body of failed responses
        val errorBodyConverter = retrofit.responseBodyConverter<NetworkResponse<*>>(NetworkResponse::class.java, annotations)

        return NetworkResponseCallAdapter<Any, NetworkResponse<*>>(responseWrapper, errorBodyConverter, errors)
    }
}
