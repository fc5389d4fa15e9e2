/*
 * Snapshot of detector settings copied from a DetectorOptionsBuilder, with value-based equality
 * over its five fields. The constructor copies the builder's references, so later reassignments of
 * the builder's fields do not reach an instance already built. equals and hashCode work over those
 * same five references.
 */
package app.serial;

import java.util.Arrays;

import app.common.ObjectEquality;

public final class DetectorOptions {
    public final ClassifierSettings classifier;
    public final Boolean tracking;
    public final ContourMode mode;
    public final Integer minFaceSize;
    public final Integer maxFaces;

    /**
     * No field is checked for null here, so the instance keeps whatever the builder held, null
     * included.
     */
    public DetectorOptions(DetectorOptionsBuilder builder) {
        this.classifier = builder.classifier;
        this.tracking = builder.tracking;
        this.mode = builder.mode;
        this.minFaceSize = builder.minFaceSize;
        this.maxFaces = builder.maxFaces;
    }

    @Override
    public final boolean equals(Object object) {
        // This shortcut skips the field comparisons when both references are the same instance.
        if (object == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false at this point.
        if (!(object instanceof DetectorOptions)) {
            return false;
        }
        DetectorOptions detectorOptions = (DetectorOptions) object;
        ClassifierSettings thisClassifier = this.classifier;
        ClassifierSettings otherClassifier = detectorOptions.classifier;
        // Fields are compared in declaration order, and the first mismatch falls through to return
        // false.
        if (ObjectEquality.equal(thisClassifier, otherClassifier)) {
            Boolean thisTracking = this.tracking;
            Boolean otherTracking = detectorOptions.tracking;
            if (ObjectEquality.equal(thisTracking, otherTracking) && ObjectEquality.equal(null, null)) {
                ContourMode thisMode = this.mode;
                ContourMode otherMode = detectorOptions.mode;
                if (ObjectEquality.equal(thisMode, otherMode)) {
                    Integer thisMinFaceSize = this.minFaceSize;
                    Integer otherMinFaceSize = detectorOptions.minFaceSize;
                    if (ObjectEquality.equal(thisMinFaceSize, otherMinFaceSize)) {
                        Integer thisMaxFaces = this.maxFaces;
                        Integer otherMaxFaces = detectorOptions.maxFaces;
                        if (ObjectEquality.equal(thisMaxFaces, otherMaxFaces)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode folds the six slots as h = 31*h + element hash, starting from h = 1,
        // with null counting as 0, so the constant third slot adds 0 on every call. Keep these
        // fields in step with those compared in equals, or two equal objects could hash
        // differently.
        return Arrays.hashCode(new Object[]{this.classifier, this.tracking, null, this.mode, this.minFaceSize, this.maxFaces});
    }
}
