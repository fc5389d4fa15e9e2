/*
 * Holds three values unpacked from a FieldTriple, each cast to the type its slot is expected to
 * hold.
 */
package app.serial;

import app.util.FieldTriple;

public final class DetectionResult {
    public final DetectorOptions options;
    public final Integer count;
    public final ConfidenceScores payload;

    /**
     * If any slot holds a different type, the matching cast throws ClassCastException.
     */
    public DetectionResult(FieldTriple triple) {
        this.options = (DetectorOptions) triple.first;
        this.count = (Integer) triple.second;
        this.payload = (ConfidenceScores) triple.third;
    }
}
