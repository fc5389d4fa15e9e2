/*
 * Builds one telemetry record when an API task completes and posts it to the connection manager's
 * handler. onComplete first requires reporting to be enabled and the registry config not to forbid
 * it. It then looks up the client state for the API key and, for BaseClient clients, takes batch
 * period, version and cap from the global config or from defaults. A client with connection info
 * that is not connecting must also pass findFeatureConfig. The task outcome is turned into codes,
 * timing is added when allowed, and the record is sent as message 18.
 */
package app.client;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import api.StatusException;
import base.ConnectionOutcome;
import common.BaseClient;
import common.ClientTelemetryConfig;
import common.ConnectionInfo;
import common.InvocationRecord;
import common.TelemetryConfig;
import common.TelemetryConfigRegistry;
import tasks.CompletionListener;

public final class TaskCompletionCallback implements CompletionListener {
    public final ConnectionManager manager;
    public final int requestId;
    public final ApiKey apiKey;
    public final long startRealtimeMs;
    /**
     * Latency is computed as elapsedRealtime minus this value.
     */
    public final long timeoutMs;

    public TaskCompletionCallback(ConnectionManager connectionManager, int requestId, ApiKey apiKey,
                                  long startRealtimeMs, long timeoutMs) {
        this.manager = connectionManager;
        this.requestId = requestId;
        this.apiKey = apiKey;
        this.startRealtimeMs = startRealtimeMs;
        this.timeoutMs = timeoutMs;
    }

    // Returns the client's config when this request may be recorded, otherwise null.
    public static ClientTelemetryConfig findFeatureConfig(ClientState clientState, BaseClient clientImpl, int requestId) {
        // A client with no connection info, no telemetry config, or invocation logging turned off
        // yields null.
        ConnectionInfo connectionInfo = clientImpl.connectionInfo;
        ClientTelemetryConfig config = connectionInfo == null ? null : connectionInfo.telemetryConfig;
        if (config == null || !config.invocationLoggingEnabled) {
            return null;
        }
        // An allow list, when present, takes precedence and the block list is ignored. For
        // example, with allowedKeys {3,7}, id 7 passes and id 5 returns null.
        int[] allowedKeys = config.allowedKeys;
        boolean allowed = false;
        if (allowedKeys != null) {
            int length = allowedKeys.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                } else if (allowedKeys[index] == requestId) {
                    allowed = true;
                    break;
                } else {
                    index++;
                }
            }
            if (!allowed) {
                return null;
            }
        } else {
            // With no allow list, a block list rejects the ids it contains; with neither list,
            // every id passes.
            int[] blockedKeys = config.blockedKeys;
            if (blockedKeys != null) {
                int length = blockedKeys.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        allowed = true;
                        break;
                    } else if (blockedKeys[index] == requestId) {
                        break;
                    } else {
                        index++;
                    }
                }
                if (!allowed) {
                    return null;
                }
            }
        }
        // Caps recording per client: once invocationCount reaches maxInvocations, for example 100
        // of 100, null is returned.
        if (clientState.invocationCount >= config.maxInvocations) {
            return null;
        }
        return config;
    }

    @Override
    public final void onComplete(Task task) {
        ConnectionManager connectionManager = this.manager;
        if (!connectionManager.isReportingEnabled()) {
            return;
        }
        TelemetryConfig globalConfig = TelemetryConfigRegistry.getInstance().config;
        // A missing registry config does not stop reporting; only a present config with invocation
        // logging disabled does.
        if (globalConfig != null && !globalConfig.invocationLoggingEnabled) {
            return;
        }
        ApiKey apiKey = this.apiKey;
        ClientState clientState = (ClientState) connectionManager.clients.get(apiKey);
        // Only a client state tracked under this key whose client is a BaseClient produces a
        // record; all other cases return silently.
        if (clientState != null) {
            Api.Client client = clientState.client;
            if (client instanceof BaseClient) {
                BaseClient baseClient = (BaseClient) client;
                long startTime = this.startRealtimeMs;
                boolean logTiming = startTime > 0L;
                int serviceId = baseClient.serviceId;
                int batchPeriod;
                int version;
                int maxInvocations;
                if (globalConfig != null) {
                    logTiming &= globalConfig.timingEnabled;
                    boolean hasConnectionInfo = baseClient.connectionInfo != null;
                    batchPeriod = globalConfig.batchPeriod;
                    version = globalConfig.version;
                    // Such a client uses its own feature config. That config can veto the record,
                    // and it replaces both the timing flag and the invocation cap.
                    if (hasConnectionInfo && !baseClient.isConnecting()) {
                        ClientTelemetryConfig clientConfig = findFeatureConfig(clientState, baseClient, this.requestId);
                        if (clientConfig == null) {
                            return;
                        }
                        logTiming = clientConfig.timingEnabled && startTime > 0L;
                        maxInvocations = clientConfig.maxInvocations;
                    } else {
                        maxInvocations = globalConfig.maxInvocations;
                    }
                } else {
                    // Defaults used when there is no registry config.
                    batchPeriod = 5000;
                    maxInvocations = 100;
                    version = 0;
                }
                int statusCode;
                int connectionErrorCode;
                // Codes are set as follows: o() true gives 0 and 0; m() true gives 100 and -1; a
                // StatusException gives status.b and the outcome's error code, or -1; any other
                // failure gives 101 and -1.
                if (task.o()) {
                    statusCode = 0;
                    connectionErrorCode = 0;
                } else if (task.m()) {
                    statusCode = 100;
                    connectionErrorCode = -1;
                } else {
                    Exception exception = task.j();
                    if (exception instanceof StatusException) {
                        Status status = ((StatusException) exception).status;
                        statusCode = status.b;
                        ConnectionOutcome connectionOutcome = status.e;
                        if (connectionOutcome != null) {
                            connectionErrorCode = connectionOutcome.errorCode;
                        } else {
                            connectionErrorCode = -1;
                        }
                    } else {
                        statusCode = 101;
                        connectionErrorCode = -1;
                    }
                }
                int latency;
                long currentTimeMillis;
                // Timing is logged only for a positive start time that the applicable config
                // allows. For example, elapsedRealtime 12000 with timeoutMs 11500 gives a latency
                // of 500. When timing is off, both times are 0 and latency is -1.
                if (logTiming) {
                    currentTimeMillis = System.currentTimeMillis();
                    latency = (int) (SystemClock.elapsedRealtime() - this.timeoutMs);
                } else {
                    startTime = 0L;
                    currentTimeMillis = 0L;
                    latency = -1;
                }
                InvocationRecord record = new InvocationRecord(this.requestId, statusCode, connectionErrorCode,
                        startTime, currentTimeMillis, null, null, serviceId, latency);
                Handler handler = connectionManager.handler;
                // The record, together with version, batch period and cap, is handed to the
                // manager's handler instead of being processed here.
                handler.sendMessage(handler.obtainMessage(18,
                        new ApiResult(record, version, batchPeriod, maxInvocations)));
            }
        }
    }
}
