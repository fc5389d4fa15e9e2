/*
 * Turns a numeric Android resource id into an android.resource URI built from the context's
 * package name, or returns null when the id names no resource entry.
 */
package app.converter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import coil.request.Options;

public final class ResourceIdConverter implements Converter {
    @Override
    public final Object convert(Object value, Options handler) {
        Context context = handler.getContext();
        // Any Number is accepted and its int value is the id.
        int id = ((Number)value).intValue();
        try {
            // A missing id ends up here or in the catch below, and both return null.
            if (context.getResources().getResourceEntryName(id) == null) {
                return null;
            }
        }
        catch (Resources.NotFoundException unused) {
            return null;
        }
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
    }
}
