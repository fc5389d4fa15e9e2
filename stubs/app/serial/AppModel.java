package app.serial;

import android.os.IInterface;

/**
 * Stand-in for ML Kit face detection's IFaceDetector binder interface (the face-detection library
 * is not served): the face detector that {@link ModelInfoService#newAppModel} hands back.
 */
public interface AppModel extends IInterface {
}
