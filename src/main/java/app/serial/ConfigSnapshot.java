/*
 * Value object capturing six settings fields, with equals and hashCode defined over all six.
 */
package app.serial;

import java.util.Arrays;

public final class ConfigSnapshot {
  public final LandmarkType format;
  public final Boolean minify;
  public final Float pretty;
  public final ContourType style;
  public final DetectionScope target;
  public final PerformanceMode theme;

  /**
   * Fields are copied under names that differ from their sources; for example, target comes from
   * settings.style and style comes from settings.icon.
   */
  public ConfigSnapshot(Settings settings) {
    this.format = settings.layout;
    this.target = settings.style;
    this.theme = settings.theme;
    this.style = settings.icon;
    this.minify = settings.enabled;
    this.pretty = settings.scale;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ConfigSnapshot)) {
      return false;
    }
    ConfigSnapshot configSnapshot = (ConfigSnapshot) obj;
    return app.util.ObjectEquality.areEqual(this.format, configSnapshot.format) && app.util.ObjectEquality.areEqual(this.target, configSnapshot.target) && app.util.ObjectEquality.areEqual(this.theme, configSnapshot.theme) && app.util.ObjectEquality.areEqual(this.style, configSnapshot.style) && app.util.ObjectEquality.areEqual(this.minify, configSnapshot.minify) && app.util.ObjectEquality.areEqual(this.pretty, configSnapshot.pretty);
  }

  @Override
  public final int hashCode() {
    // Hashes the same six fields that equals compares, so equal snapshots hash alike; a new field
    // must be added to both methods.
    return Arrays.hashCode(new Object[]{this.format, this.target, this.theme, this.style, this.minify, this.pretty});
  }
}
