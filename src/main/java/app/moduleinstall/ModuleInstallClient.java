package app.moduleinstall;

import android.content.Context;

import java.util.Arrays;

import app.client.ApiCall;
import common.Checks;
import features.Feature;
import ipc.ModuleFeatures;
import modules.OptionalModuleApi;
import responses.InstallResponse;
import tasks.DeferredTask;
import tasks.TaskHelpers;

public final class ModuleInstallClient extends com.google.android.gms.common.api.b_2
{
    public static final com.google.android.gms.common.api.a_2 MODULE_INSTALL_API;
    
    static
    {
        com.google.android.gms.common.api.a_2.f_2 clientKey = new com.google.android.gms.common.api.a_2.f_2<>();
        ModuleInstallClientBuilder builder = new ModuleInstallClientBuilder();
        MODULE_INSTALL_API = new com.google.android.gms.common.api.a_2<>("ModuleInstall.API", builder, clientKey);
    }
    
    public ModuleInstallClient(
        final Context                                              context,
        final com.google.android.gms.common.api.a_2                api,
        final com.google.android.gms.common.api.a_2.c_2            options,
        final com.google.android.gms.common.api.b_2.a_2            settings
    )
    {
        super(context, api, options, settings);
    }
    
    public final DeferredTask checkModuleAvailability(final OptionalModuleApi... optionalApis)
    {
        int length = optionalApis.length;
        // An empty argument list fails here rather than returning an empty result.
        Checks.checkArgument("Please provide at least one OptionalModuleApi.", length > 0);
        for (int i = 0; i < length; i++) {
            Checks.checkNotNull(optionalApis[i], "Requested API must not be null.");
        }
        ModuleInstallRequest request = ModuleInstallRequest.createFromModules(Arrays.asList(optionalApis), false);
        // When the modules ask for no features, returns an already completed response without
        // contacting the service.
        if (request.moduleNames.isEmpty()) {
            return TaskHelpers.completed(new InstallResponse(true, 0));
        }
        ApiCall.Builder builder = ApiCall.builder();
        builder.features = new Feature[]{ModuleFeatures.INSTALL};
        // 27301 is the method key this call is tagged with.
        builder.methodKey = 27301;
        builder.resolveFeatures = false;
        // The client is stored as sessionManager; apply never reads it.
        builder.operation = new ModuleInstallOperation(this, request);
        return f(0, builder.build());
    }
}
