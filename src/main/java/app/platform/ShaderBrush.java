/*
 * Brush whose b returns the same fixed shader, whatever long argument it receives.
 */
package app.platform;

import android.graphics.Shader;

public final class ShaderBrush extends ShaderSource {
    public final Shader shader;

    public ShaderBrush(Shader shader) {
        this.shader = shader;
    }

    @Override // app.platform.ShaderSource
    public final Shader b(long j) {
        return this.shader;
    }
}
