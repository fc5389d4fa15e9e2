/*
 * Copies five values out of a result bundle into typed final fields; a value of the wrong type
 * makes the constructor throw ClassCastException.
 */
package app.serial;

public final class DetectionResultHolder {
  public final DetectionMode mode;
  public final DetectionProfile profile;
  public final ConfigSnapshot snapshot;
  public final Integer width;
  public final Integer height;

  public DetectionResultHolder(app.results.ResultBundle resultBundle) {
    this.mode = (DetectionMode) resultBundle.mode;
    this.profile = (DetectionProfile) resultBundle.profile;
    this.snapshot = (ConfigSnapshot) resultBundle.config;
    this.width = (Integer) resultBundle.minWidth;
    this.height = (Integer) resultBundle.minHeight;
  }
}
