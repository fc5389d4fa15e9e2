package app.bridge;

/**
 * A camera capture session, as the camera tracks it while it is closed and released.
 */
public class CaptureSession {
}
