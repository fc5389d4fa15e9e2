/*
 * Declares a final subclass of network.ApiException whose only constructor forwards the return
 * code, error code, domain, data source, reason and cause unchanged to the superclass.
 */
package app.errors;

import domain.ErrorDomain;

public final class ApiException extends network.ApiException {

    public ApiException(
            final int returnCode,
            final int errCode,
            final ErrorDomain domain,
            final String dataSource,
            final String reason,
            final Throwable cause) {

        super(
                returnCode,
                errCode,
                domain,
                dataSource,
                reason,
                cause);
    }
}
