/*
 * Holds a logging client for the mlkit:vision log source and an atomic last timestamp that failure
 * listeners update.
 */
package app.codec2;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import common.LoggingOptions;
import logging.LoggingClient;

public final class TimestampTracker {
    /**
     * Starts at -1 until a listener stores a timestamp.
     */
    public final AtomicLong lastTimestamp = new AtomicLong(-1);
    public final LoggingClient client;

    public TimestampTracker(Context context) {
        LoggingOptions options = new LoggingOptions("mlkit:vision");
        this.client = new LoggingClient(context, LoggingClient.API, options, com.google.android.gms.common.api.b_2.a_2.c);
    }
}
