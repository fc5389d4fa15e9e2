package app.platform;

/**
 * Measures a PathShape's length and copies segments into another path.
 */
public interface PathMeasurer {
    boolean getSegment(float start, float end, PathShape destination);

    void setPath(PathShape path);

    float getLength();
}
