/*
 * Connects OkHttp's logging interceptor to the SDK logger by passing each HTTP log message
 * unchanged to SdkLogger.Printer.
 */
package com.ixrevan.sns.core.common;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogAdapter implements HttpLoggingInterceptor.Logger {
    
    public HttpLogAdapter() {
        super();
    }
    
    @java.lang.Override
    public final void log(java.lang.String message) {
        SdkLogger.Printer.print(message);
    }
}
