/*
 * Client entry point for asking whether optional modules are available. The static Api ties the
 * name "ModuleInstall.API" to ModuleInstallClientBuilder, which creates the
 * ModuleInstallClientImpl connection. checkModuleAvailability validates its arguments and turns
 * them into a ModuleInstallRequest. It then either answers at once or schedules a read call whose
 * ModuleInstallOperation sends the request over that connection.
 */
package app.moduleinstall;

import android.content.Context;

import java.util.Arrays;

import app.client.ApiCall;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import common.Checks;
import com.google.android.gms.common.Feature;
import ipc.ModuleFeatures;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleInstallClient extends GoogleApi
{
    public static final Api MODULE_INSTALL_API;
    
    static
    {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        ModuleInstallClientBuilder builder = new ModuleInstallClientBuilder();
        MODULE_INSTALL_API = new Api<>("ModuleInstall.API", builder, clientKey);
    }
    
    public ModuleInstallClient(
        final Context                                              context,
        final Api                api,
        final Api.ApiOptions            options,
        final GoogleApi.Settings            settings
    )
    {
        super(context, api, options, settings);
    }
    
    public final Task checkModuleAvailability(final OptionalModuleApi... optionalApis)
    {
        int length = optionalApis.length;
        // At least one API is required and none may be null, and both checks run before any
        // request is built.
        Checks.checkArgument("Please provide at least one OptionalModuleApi.", length > 0);
        for (int i = 0; i < length; i++) {
            Checks.checkNotNull(optionalApis[i], "Requested API must not be null.");
        }
        ModuleInstallRequest request = ModuleInstallRequest.createFromModules(Arrays.asList(optionalApis), false);
        // When the modules list no optional features, there is nothing to ask the service. A
        // completed task holding ModuleAvailabilityResponse(true, 0) is returned without a remote
        // call.
        if (request.moduleNames.isEmpty()) {
            return Tasks.forResult(new ModuleAvailabilityResponse(true, 0));
        }
        ApiCall.Builder builder = ApiCall.builder();
        builder.features = new Feature[]{ModuleFeatures.INSTALL};
        builder.methodKey = 27301;
        builder.resolveFeatures = false;
        builder.operation = new ModuleInstallOperation(this, request);
        // The INSTALL feature, method key 27301 and resolveFeatures false are passed as given, and
        // doRead runs the operation through the API's connected client.
        return doRead(builder.build());
    }
}
