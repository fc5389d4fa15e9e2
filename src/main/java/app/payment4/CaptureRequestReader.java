/*
 * Reads typed options from a ZipEntryBase configuration using fixed ZipEntryBase keys. It also
 * maps integer codes 1 to 3 to wire strings and constant names, and back. Getters built on
 * getOptionOrDefault pass a fallback, while the two built on getOption pass none and cast the
 * result directly.
 */
package app.payment4;

import android.util.Range;

import app.core2.SessionOptions;
import settings.SessionSettings;
import settings.SurfaceSettings;
import settings.TargetSettings;
import settings.ZipEntryBase;

public final class CaptureRequestReader {
    /**
     * Passes null as the fallback, as do the other object getters that use getOptionOrDefault.
     */
    public static SessionOptions getSessionOptions(ZipEntryBase config) {
        return config.getOptionOrDefault(ZipEntryBase.SESSION_OPTIONS, null);
    }

    public static SessionSettings.OutputOptions getImageOutputConfig(ZipEntryBase config) {
        return config.getOptionOrDefault(ZipEntryBase.IMAGE_OUTPUT_CONFIG, null);
    }

    public static SurfaceSettings.Builder getSurfaceConfigBuilder(ZipEntryBase config) {
        // Unlike most getters here, no fallback is supplied, and the result is cast to
        // SurfaceSettings.Builder.
        return (SurfaceSettings.Builder)config.getOption(ZipEntryBase.SURFACE_CONFIG_BUILDER);
    }

    public static SessionSettings getSessionConfig(ZipEntryBase config) {
        return config.getOptionOrDefault(ZipEntryBase.SESSION_CONFIG, null);
    }

    public static TargetSettings getTargetConfig(ZipEntryBase config) {
        return config.getOptionOrDefault(ZipEntryBase.TARGET_CONFIG, null);
    }

    public static TargetSettings.TargetInfo getTargetInfo(ZipEntryBase config) {
        return config.getOptionOrDefault(ZipEntryBase.TARGET_INFO, null);
    }

    public static int getTargetRotation(ZipEntryBase config) {
        // The Integer is unboxed to int, so a null option value throws NullPointerException;
        // getTargetRotationOrZero supplies 0 instead.
        return (Integer)config.getOption(ZipEntryBase.TARGET_ROTATION);
    }

    public static int getTargetRotationOrZero(ZipEntryBase config) {
        return (Integer)config.getOptionOrDefault(ZipEntryBase.TARGET_ROTATION, Integer.valueOf(0));
    }

    public static Range getSupportedRanges(ZipEntryBase config) {
        return config.getOptionOrDefault(ZipEntryBase.SUPPORTED_RANGES, null);
    }

    public static boolean isPreviewStabilized(ZipEntryBase config) {
        // Falls back to Boolean.FALSE, so an absent flag reads as false; isVideoStabilized does
        // the same for its own key.
        return (Boolean)config.getOptionOrDefault(ZipEntryBase.PREVIEW_STABILIZED, Boolean.FALSE);
    }

    public static boolean isVideoStabilized(ZipEntryBase config) {
        return (Boolean)config.getOptionOrDefault(ZipEntryBase.VIDEO_STABILIZED, Boolean.FALSE);
    }

    /**
     * Codes other than 1, 2 or 3 throw NullPointerException through throw null.
     */
    public static String toWireValue(int i) {
        switch (i) {
            default:
                throw null;

            case 1:
                return "automatic";

            case 2:
                return "automatic_async";

            case 3:
                return "manual";
        }
    }

    public static String toConstantName(int i) {
        switch (i) {
            default:
                throw null;

            case 1:
                return "Automatic";

            case 2:
                return "AutomaticAsync";

            case 3:
                return "Manual";
        }
    }

    /**
     * Unknown codes return the string "null" rather than throwing.
     */
    public static String toConstantNameOrNull(int i) {
        switch (i) {
            default:
                return "null";

            case 1:
                return "Automatic";

            case 2:
                return "AutomaticAsync";

            case 3:
                return "Manual";
        }
    }

    /**
     * Accepts only the exact names from toConstantName. A null throws NullPointerException, and
     * any other string throws IllegalArgumentException.
     */
    public static int fromConstantName(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals("Automatic")) {
            return 1;
        }
        if (string.equals("AutomaticAsync")) {
            return 2;
        }
        if (string.equals("Manual")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.stripe.android.model.PaymentIntent.CaptureMethod." + string);
    }
}
