/*
 * An implementer adds its own values to the given EXIF builder and returns nothing.
 */
package app.core2;

import androidx.camera.core.impl.utils.ExifData;

/**
 * Image metadata that can write itself into EXIF data.
 */
public interface Transform {

    void populateExifData(ExifData.Builder builder);
}
