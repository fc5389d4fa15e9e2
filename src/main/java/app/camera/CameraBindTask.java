/*
 * Binds a preview and one factory-built use case to a lifecycle owner once the camera provider is
 * ready. run waits on the provider future, unbinds everything, reports whether both lenses exist,
 * then picks the requested lens or falls back to the front one. It attaches the preview to the
 * view's surface and binds both use cases. Success publishes flash support, the Camera and a ready
 * flag; binding failures are logged, recorded in Crashlytics and sent to onError.
 */
package app.camera;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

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
   public final ListenableFuture cameraProviderFuture;
   /**
    * Receives a Boolean that is true only when the device has both a back and a front camera,
    * before any binding is tried.
    */
   public final Function1 onCameraBound;
   public final boolean useBackCamera;
   public final Function0 onError;
   public final LifecycleOwner lifecycleOwner;
   /**
    * Called with executor to build the use case bound next to the preview; its result is cast to
    * UseCase.
    */
   public final Function1 useCaseFactory;
   public final Executor executor;
   public final Function1 onCameraReady;
   public final MutableState cameraState;
   /**
    * Set from the requested lens rather than the selected one, so it holds true after a fallback
    * from back to front.
    */
   public final MutableState readyState;
   public final PreviewView previewView;

   public CameraBindTask(ListenableFuture cameraProviderFuture, Function1 onCameraBound, boolean useBackCamera, Function0 onError, LifecycleOwner lifecycleOwner, Function1 useCaseFactory, Executor executor, Function1 onCameraReady, MutableState cameraState, MutableState readyState, PreviewView previewView) {
      this.cameraProviderFuture = cameraProviderFuture;
      this.onCameraBound = onCameraBound;
      this.useBackCamera = useBackCamera;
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
         // get() blocks until the provider is ready; an ExecutionException or InterruptedException
         // from it reaches the outer catch and is rethrown unchanged.
         ProcessCameraProvider provider = (ProcessCameraProvider)this.cameraProviderFuture.get();
         // Clears every earlier binding, so this run starts from an empty set of use cases.
         provider.unbindAll();
         CameraSelector preferredSelector = CameraSelector.DEFAULT_BACK_CAMERA;
         // True only when both the back and the front camera are available on this device.
         Boolean hasBothCameras = provider.hasCamera(preferredSelector) && provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
         this.onCameraBound.invoke(hasBothCameras);
         // 1 (the back lens) when useBackCamera is set, otherwise 0 (the front lens).
         int lensFacing = this.useBackCamera ? 1 : 0;
         Function0 onError = this.onError;
         int selectedLensFacing;
         // If the back lens was requested but is unavailable, this falls back to the front lens, and
         // with that also missing it reports an error and binds nothing.
         if (lensFacing != 0 && !provider.hasCamera(preferredSelector)) {
            if (!provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
               onError.invoke();
               return;
            }

            selectedLensFacing = 0;
         } else {
            selectedLensFacing = lensFacing;
         }

         Preview.Builder previewBuilder = new Preview.Builder();
         PreviewConfig previewConfig = previewBuilder.getUseCaseConfig();
         ImageOutputConfig.validateConfig(previewConfig);
         Preview preview = previewBuilder.build();

         // If the view cannot supply a surface provider, the error is logged and recorded and run
         // returns without calling onError, leaving both states unchanged.
         try {
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
         } catch (IllegalStateException ex) {
            timber.log.Timber.Forest.e(ex);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(ex);
            return;
         }

         try {
            LinkedHashSet<CameraFilter> filters = new LinkedHashSet<>();
            androidx.core.util.Preconditions.checkArgument(selectedLensFacing != -1, "The specified lens facing is invalid.");
            filters.add(new LensFacingCameraFilter(selectedLensFacing));
            CameraSelector.Builder selectorBuilder = new CameraSelector.Builder();
            filters.forEach(selectorBuilder::addCameraFilter); CameraSelector selector = selectorBuilder.build();
            // The factory's use case is built inside this try, so an exception from the factory
            // also ends in onError.
            UseCase[] useCases = {preview, (UseCase)useCaseFactory.invoke(executor)};
            // This throw is caught just below, so concurrent camera mode takes the logged error
            // path and calls onError.
            if (provider.isConcurrentCameraModeOn()) {
                  throw new UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first");
            }

            Camera camera = provider.bindToLifecycle(lifecycleOwner, selector, useCases);
            // These updates happen only after bindToLifecycle returns; if binding throws,
            // cameraState and readyState stay untouched.
            onCameraReady.invoke(camera.getCameraInfo().hasFlashUnit());
            cameraState.setValue(camera);
            readyState.setValue(lensFacing != 0);
         } catch (Exception ex) {
            timber.log.Timber.Forest.e(ex);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(ex);
            onError.invoke();
         }
      } catch (Throwable thrown) {
         // Failures outside the inner try blocks, such as from the future, unbindAll or
         // onCameraBound, leave run unchanged.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows checked exceptions from the provider future without declaring them
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates as is, checked or not; the
      // RuntimeException return type only lets callers write throw.
      throw (T)thrown;
   }
}
