/*
 * Builds a face detector from the context and one module options object, then records detector
 * usage events. logEvent throttles each event type by elapsed time, maps the caller's option codes
 * to logging enums, wraps them in a log entry, picks an id and hands the entry to MainExecutor;
 * the detector's timestamp map i is the state shared across calls.
 */
package facedetection;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_vision_face_bundled.a7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.b7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ba_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ea_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.k7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.m7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.n7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.o7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.qa_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.u9_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.v6_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.w6_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.w9_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.x6_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.x9_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.y6_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.z6_2;

import tasks.ModelTask;

import common.FlowState;
import common.ModuleInfoProvider;
import common.MainExecutor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import serial.RequestBuilder;

import ids.IdProvider;

public final class FaceDetectionRunner {
  /**
   * Set once in the constructor; logEvent reads its map i, task e and value g.
   */
  public final ba_2 detector;

  public FaceDetectionRunner(Context context) {
    byte b;
    b = (byte)(0x1 | 0x2);
    // Both required properties (bits 1 and 2) must be set before building
    if(b == (byte)0x3) {
        // The same moduleOptions instance feeds the w9_2 wrapper and, through its field a, the
        // detector itself.
        u9_2 moduleOptions = new u9_2("optional-module-face", true, 1);
        this.detector = new ba_2(context, new ModuleInfoProvider(context), new w9_2(context, moduleOptions), moduleOptions.a);
        return;
    }
    StringBuilder missing = new StringBuilder();
    if((byte)(b & 0x1) == 0) {
        missing.append(" enableFirelog");
    }

    if((byte)(b & 0x2) == 0) {
        missing.append(" firelogEventType");
    }

    throw new IllegalStateException("Missing required properties:" + missing);
}

  public final void logEvent(
          qa_2 optionsInfo,
          n7_2 eventType,
          m7_2 streamType) {
    // 1 only for OPTIONAL_MODULE_FACE_DETECTION_CREATE and 0 for any other type; passed into the
    // ea_2 entry.
    int isStart = eventType == n7_2.OPTIONAL_MODULE_FACE_DETECTION_CREATE ? 1 : 0;
    ba_2 detector = this.detector;
    detector.getClass();
    long currentTime = SystemClock.elapsedRealtime();

    // Log each event type at most once every 30 seconds
    if (detector.i.get(eventType) == null ||
            currentTime - (Long) detector.i.get(eventType) > TimeUnit.SECONDS.toMillis(30L)) {


      // Recorded before the entry is built. Example: last log at 10,000 ms, now 35,000 ms gives
      // 25,000, not over 30,000, so the call is dropped; at 40,001 ms it logs and stores 40,001.
      detector.i.put(eventType, Long.valueOf(currentTime));


      o7_2 logEvent = new o7_2();
      logEvent.c = k7_2.TYPE_THICK;

      RequestBuilder requestBuilder = new RequestBuilder(1);

      w6_2 faceDetectionOptions = new w6_2();
      // Each option code selects the richer variant only when it equals 2; any other value falls
      // back to the NO_ or FAST variant.
      if (optionsInfo.c == 2) {
        faceDetectionOptions.b = x6_2.ALL_CLASSIFICATIONS;
      } else {
        faceDetectionOptions.b = x6_2.NO_CLASSIFICATIONS;
      }

      if (optionsInfo.b == 2) {
        faceDetectionOptions.a = z6_2.ALL_LANDMARKS;
      } else {
        faceDetectionOptions.a = z6_2.NO_LANDMARKS;
      }

      if (optionsInfo.d == 2) {
        faceDetectionOptions.d = y6_2.ALL_CONTOURS;
      } else {
        faceDetectionOptions.d = y6_2.NO_CONTOURS;
      }

      if (optionsInfo.a == 2) {
        faceDetectionOptions.c = a7_2.ACCURATE;
      } else {
        faceDetectionOptions.c = a7_2.FAST;
      }

      faceDetectionOptions.f = optionsInfo.f;
      faceDetectionOptions.e = optionsInfo.e;

      requestBuilder.detectorOptions = new b7_2(faceDetectionOptions);
      requestBuilder.streamType = streamType;

      logEvent.d = new v6_2(requestBuilder);

      final ea_2 microLogEntry = new ea_2(logEvent, isStart);


      ModelTask modelTask = detector.e;
      String modelCloudId = null;

      // Uses the task's result only once it has succeeded; otherwise, including while still
      // pending, the id comes from IdProvider with detector.g.
      if (modelTask.isSuccessful()) {
        modelCloudId = (String) modelTask.getResult();
      } else {
        modelCloudId = IdProvider.INSTANCE.getId(detector.g);
      }


      Object lock = FlowState.lock;
      // Dispatch is handed to MainExecutor, so logEvent returns before the entry is sent, with the
      // throttle time already stored.
      MainExecutor.INSTANCE.execute(new x9_2(detector, microLogEntry, eventType, modelCloudId));

    }

  }

}
