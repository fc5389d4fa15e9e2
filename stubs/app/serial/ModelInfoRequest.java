package app.serial;

/**
 * Stand-in for ML Kit face detection's FaceDetectorOptionsParcel (the face-detection library is not
 * served): the options passed to {@link ModelInfoService#newAppModel}. No caller reads a field.
 */
public final class ModelInfoRequest {
}
