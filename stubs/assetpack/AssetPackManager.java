package assetpack;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

import internal.ServiceBinding;
import logging.Logger2;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the service-side pack manager that the call tasks use: its service connection, the app's
 * package name and the bundles every call sends.
 */
public final class AssetPackManager {

    public static final Logger2 LOGGER = new Logger2("AssetPackServiceImpl", 0);

    /** Version code of the Play Core library the requests announce (this stand-in's own value). */
    public static final int PLAY_CORE_VERSION_CODE = 20202;

    public final String packageName;
    public final ServiceBinding serviceProvider;

    public AssetPackManager(String packageName, ServiceBinding serviceProvider) {
        this.packageName = packageName;
        this.serviceProvider = serviceProvider;
    }

    public static Bundle createOptionsBundle() {
        Bundle options = new Bundle();
        options.putInt("playcore_version_code", PLAY_CORE_VERSION_CODE);
        ArrayList<Integer> compressionFormats = new ArrayList<>();
        compressionFormats.add(0);
        compressionFormats.add(1);
        options.putIntegerArrayList("supported_compression_formats", compressionFormats);
        ArrayList<Integer> patchFormats = new ArrayList<>();
        patchFormats.add(0);
        patchFormats.add(1);
        options.putIntegerArrayList("supported_patch_formats", patchFormats);
        return options;
    }

    /**
     * One bundle per installed pack (name and version), under "installed_asset_module".
     */
    public static Bundle createPacksBundle(Map packs) {
        Bundle bundle = createOptionsBundle();
        ArrayList<Bundle> installed = new ArrayList<>();
        for (Object o : packs.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Bundle pack = new Bundle();
            pack.putString("installed_asset_module_name", (String) entry.getKey());
            pack.putLong("installed_asset_module_version", ((Number) entry.getValue()).longValue());
            installed.add(pack);
        }
        bundle.putParcelableArrayList("installed_asset_module", installed);
        return bundle;
    }
}
