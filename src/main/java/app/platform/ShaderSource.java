package app.platform;

import android.graphics.Shader;

/**
 * A brush that paints through a platform shader (Compose's ShaderBrush): b creates the shader for
 * a drawing area of the given packed size.
 */
public abstract class ShaderSource {

    public abstract Shader b(long size);
}
