package app.camera;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import app.core2.g1_2;
import app.core2.p_2;
import app.core2.t_2;
import app.core2.z1_2;
import app.core2.z_2;

import df.a_2;

import e0.d0_2;
import e0.k1_2;
import e0.v1_2;
import e0.x1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

/**
 * Binds the camera preview and the use case from the factory to the lifecycle owner.
 */
public final class CameraBindTask implements Runnable {
   public final a_2 cameraProviderFuture;
   public final Function1 onCameraBound;
   public final boolean useFrontCamera;
   public final Function0 onError;
   public final LifecycleOwner lifecycleOwner;
   public final Function1 useCaseFactory;
   public final Executor executor;
   public final Function1 onCameraReady;
   public final MutableState cameraState;
   public final MutableState readyState;
   public final PreviewView previewView;

   public CameraBindTask(a_2 cameraProviderFuture, Function1 onCameraBound, boolean useFrontCamera, Function0 onError, LifecycleOwner lifecycleOwner, Function1 useCaseFactory, Executor executor, Function1 onCameraReady, MutableState cameraState, MutableState readyState, PreviewView previewView) {
      this.cameraProviderFuture = cameraProviderFuture;
      this.onCameraBound = onCameraBound;
      this.useFrontCamera = useFrontCamera;
      this.onError = onError;
      this.lifecycleOwner = lifecycleOwner;
      this.useCaseFactory = useCaseFactory;
      this.executor = executor;
      this.onCameraReady = onCameraReady;
      this.cameraState = cameraState;
      this.readyState = readyState;
      this.previewView = previewView;
   }

   @Override
   public final void run() {
      try {
         LifecycleOwner lifecycleOwner = this.lifecycleOwner;
         Function1 useCaseFactory = this.useCaseFactory;
         Executor executor = this.executor;
         Function1 onCameraReady = this.onCameraReady;
         MutableState cameraState = this.cameraState;
         MutableState readyState = this.readyState;
         PreviewView previewView = this.previewView;
         // get() blocks until the provider future completes, and its checked exceptions reach the
         // outer catch.
         androidx.camera.lifecycle.f_2 provider = (androidx.camera.lifecycle.f_2)this.cameraProviderFuture.get();
         provider.e();
         t_2 preferredSelector = t_2.c;
         // True only when both t_2.c and t_2.b are available on this device.
         Boolean hasBothCameras = provider.c(preferredSelector) && provider.c(t_2.b);
         // Reported before binding, even if binding later fails or is skipped.
         this.onCameraBound.invoke(hasBothCameras);
         // 1 when useFrontCamera is set, otherwise 0.
         int lensFacing = this.useFrontCamera ? 1 : 0;
         Function0 onError = this.onError;
         int selectedLensFacing;
         // If 1 was requested but t_2.c is unavailable, this falls back to 0, and with t_2.b also
         // missing it reports an error and binds nothing.
         if (lensFacing != 0 && !provider.c(preferredSelector)) {
            if (!provider.c(t_2.b)) {
               onError.invoke();
               return;
            }

            selectedLensFacing = 0;
         } else {
            selectedLensFacing = lensFacing;
         }

         g1_2.a_2 previewBuilder = new g1_2.a_2();
         x1_2 previewConfig = new x1_2(v1_2.L(previewBuilder.a));
         e0.g1_2.f(previewConfig);
         g1_2 preview = new g1_2(previewConfig);
         preview.o = g1_2.u;

         // A surface failure is logged and the task returns without calling onError.
         try {
            preview.E(previewView.getSurfaceProvider());
         } catch (IllegalStateException ex) {
            dz.a_2.a.c(ex);
            mf.f_2.a().c(ex);
            return;
         }

         try {
            LinkedHashSet<p_2> filters = new LinkedHashSet<>();
            // selectedLensFacing is only ever 0 or 1 here, so this check always passes.
            ef.e_2.g("The specified lens facing is invalid.", selectedLensFacing != -1);
            filters.add(new k1_2(selectedLensFacing));
            t_2 selector = new t_2(0);
            selector.a = filters;
            // The factory receives the executor, and its use case is bound together with the
            // preview.
            z1_2[] useCases = {preview, (z1_2)useCaseFactory.invoke(executor)};
            z_2 cameraX = provider.e;
            // Binding a single camera is refused while the camera factory reports concurrent mode.
            if (cameraX != null) {
               d0_2 cameraFactory = cameraX.f;
               if (cameraFactory == null) {
                  throw new IllegalStateException("CameraX not initialized yet.");
               }

               if (cameraFactory.d().e == 2) {
                  throw new UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first");
               }
            }

            provider.d(1);
            b0.k_2 camera = provider.a(lifecycleOwner, selector, Collections.emptyList(), useCases);
            onCameraReady.invoke(camera.a().l());
            cameraState.setValue(camera);
            readyState.setValue(lensFacing != 0);
         } catch (Exception ex) {
            dz.a_2.a.c(ex);
            mf.f_2.a().c(ex);
            onError.invoke();
         }
      } catch (Throwable thrown) {
         // Rethrows the original throwable as is, whether it is checked or not.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows checked exceptions from the provider future without declaring them
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
