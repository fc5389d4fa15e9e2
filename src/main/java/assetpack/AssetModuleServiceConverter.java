/*
 * Converts a raw IBinder into an IAssetModuleService. A binder in the same process that already
 * implements the interface under the descriptor is returned as is, and any other binder is wrapped
 * in an AssetModuleServiceProxy. A null binder gives null. INSTANCE is a shared instance with no
 * state of its own.
 */
package assetpack;

import android.os.IBinder;
import android.os.IInterface;

import internal.AssetModuleServiceProxy;
import internal.AssetModuleServiceStub;
import internal.BinderConverter;
import internal.IAssetModuleService;

public final class AssetModuleServiceConverter implements BinderConverter {
  public static final AssetModuleServiceConverter INSTANCE = new AssetModuleServiceConverter();

  @Override
  public final Object asInterface(IBinder binder) {
    // Reading a static field of the stub initializes its class.
    int initToken = AssetModuleServiceStub.initToken;
    IAssetModuleService service;
    if (binder == null) {
      service = null;
    } else {
      // queryLocalInterface returns an IInterface only for a local object registered under this
      // descriptor. The same descriptor string is handed to the proxy, so both paths name the same
      // interface.
      IInterface localInterface = binder.queryLocalInterface(
          "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
      service = localInterface instanceof IAssetModuleService
          ? (IAssetModuleService) localInterface
          : new AssetModuleServiceProxy(binder,
              "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }
    return service;
  }
}
