/*
 * The caller sets the Builder's fields directly, then build() turns them into a TaskApiCall. Its
 * run step hands the connected client and the result source to the ListenerOperation. An operation
 * is required, features are optional, and missing features are resolved unless resolveFeatures is
 * set to false.
 */
package app.client;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;

/**
 * Builds the call a GoogleApi client runs on its connected service: the features it needs, the
 * method key it is logged under, whether missing features are resolved, and the operation.
 */
public final class ApiCall {

    private ApiCall() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Feature[] features;
        public int methodKey;
        public boolean resolveFeatures = true;
        public ListenerOperation operation;

        public TaskApiCall build() {
            // Failing here with IllegalArgumentException stops a call with nothing to run from
            // reaching the client.
            if (operation == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            // The operation is copied to a local so the lambda keeps the one present at build
            // time, even if the field is reassigned afterwards.
            ListenerOperation op = operation;
            TaskApiCall.Builder builder = TaskApiCall.builder()
                    .run((client, source) -> op.apply((Api.Client) client, source))
                    .setAutoResolveMissingFeatures(resolveFeatures)
                    .setMethodKey(methodKey);
            // A null array skips setFeatures, so the TaskApiCall builder's own feature setting is
            // left untouched.
            if (features != null) {
                builder.setFeatures(features);
            }
            return builder.build();
        }
    }
}
