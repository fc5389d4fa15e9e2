/*
 * Builds three lookup tables when the class loads: which profile values each profile key accepts,
 * which level values each level key accepts, and integer values per CodecFeature for four video
 * MIME types. The static block below fills all three, so they are complete before any code can
 * read them. Callers look values up directly through the public static maps.
 */
package app.codec;

import android.media.MediaFormat;

import app.core2.CodecFeature;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Compatibility tables and per-MIME-type codec values.
 */
public final class CodecCapabilities {
    /**
     * The key is a profile value and the set lists the profiles it is compatible with. Key 0 maps
     * to {8, 10}, while 8 and 10 each map only to themselves. Any other key gives null from get.
     */
    public static final HashMap<Integer, Set<Integer>> profileCompatibility = new HashMap<>();
    /**
     * Key 0 maps to {0, 1, 2, 3, 4} and key 2 to {1, 2, 3, 4}. Keys 1 and 3 through 6 each map to
     * a single level, so key 3 accepts only 1.
     */
    public static final HashMap<Integer, Set<Integer>> levelCompatibility = new HashMap<>();
    // Values per MIME type and feature
    public static final HashMap<String, HashMap<CodecFeature, Integer>> levelLimitsByMime = new HashMap<>();
    static {
        HashMap<Integer, Integer> levelRates = new HashMap<>();
        profileCompatibility.put(8, new HashSet<>(Collections.singletonList(8)));
        profileCompatibility.put(10, new HashSet<>(Collections.singletonList(10)));

        profileCompatibility.put(0, new HashSet<>(Arrays.asList(8, 10)));
        levelCompatibility.put(0, new HashSet<>(Arrays.asList(0, 1, 2, 3, 4)));
        levelCompatibility.put(1, new HashSet<>(Collections.singletonList(0)));
        levelCompatibility.put(2, new HashSet<>(Arrays.asList(1, 2, 3, 4)));
        levelCompatibility.put(3, new HashSet<>(Collections.singletonList(1)));
        levelCompatibility.put(4, new HashSet<>(Collections.singletonList(2)));
        levelCompatibility.put(5, new HashSet<>(Collections.singletonList(3)));
        levelCompatibility.put(6, new HashSet<>(Collections.singletonList(4)));
        levelRates.put(0, 1);
        levelRates.put(1, 3);
        levelRates.put(2, 4);
        levelRates.put(3, 5);
        levelRates.put(4, 6);
        // HEVC and AV1 receive identical values. VP9 differs only in FEATURE_2 (4 rather than 2)
        // and FEATURE_4 (16384 rather than 8192).
        HashMap<CodecFeature, Integer> hevc = new HashMap<>();
        hevc.put(CodecFeature.FEATURE_1, 1);
        hevc.put(CodecFeature.FEATURE_2, 2);
        hevc.put(CodecFeature.FEATURE_3, 4096);
        hevc.put(CodecFeature.FEATURE_4, 8192);

        HashMap<CodecFeature, Integer> av1 = new HashMap<>();
        av1.put(CodecFeature.FEATURE_1, 1);
        av1.put(CodecFeature.FEATURE_2, 2);
        av1.put(CodecFeature.FEATURE_3, 4096);
        av1.put(CodecFeature.FEATURE_4, 8192);

        HashMap<CodecFeature, Integer> vp9 = new HashMap<>();
        vp9.put(CodecFeature.FEATURE_1, 1);
        vp9.put(CodecFeature.FEATURE_2, 4);
        vp9.put(CodecFeature.FEATURE_3, 4096);
        vp9.put(CodecFeature.FEATURE_4, 16384);

        // Dolby Vision carries only FEATURE_5 and FEATURE_6, so looking up FEATURE_1 to FEATURE_4
        // for it returns null.
        HashMap<CodecFeature, Integer> dolbyVision = new HashMap<>();
        dolbyVision.put(CodecFeature.FEATURE_5, 256);
        dolbyVision.put(CodecFeature.FEATURE_6, 512);

        // Keys are the MediaFormat MIME constants, so lookups must pass those exact strings; any
        // other MIME type gives null.
        levelLimitsByMime.put(MediaFormat.MIMETYPE_VIDEO_HEVC, hevc);
        levelLimitsByMime.put(MediaFormat.MIMETYPE_VIDEO_AV1, av1);
        levelLimitsByMime.put(MediaFormat.MIMETYPE_VIDEO_VP9, vp9);
        levelLimitsByMime.put(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION, dolbyVision);
    }
}
