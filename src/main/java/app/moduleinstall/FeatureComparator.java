package app.moduleinstall;

import com.google.android.gms.common.Feature;

import java.util.Comparator;

/**
 * Orders features by name, then by version; equal name and version count as the same feature.
 */
public final class FeatureComparator implements Comparator<Feature> {

    public static final FeatureComparator INSTANCE = new FeatureComparator();

    @Override
    public int compare(Feature a, Feature b) {
        if (!a.getName().equals(b.getName())) {
            return a.getName().compareTo(b.getName());
        }
        return Long.compare(a.getVersion(), b.getVersion());
    }
}
