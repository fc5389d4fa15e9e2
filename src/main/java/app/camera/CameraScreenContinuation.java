/*
 * A coroutine body that, once a readiness flag is known, decides whether the camera content is
 * visible and whether to ask for camera permission. create makes a fresh copy with the same
 * captured values, and invoke runs that copy with Unit.
 */
package app.camera;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.promocode.permission.PromoState;

@DebugMetadata(
   c = "tormevan.camera.ui.CameraScreenKt$CameraScreen$1$5$1",
   f = "CameraScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CameraScreenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   // When null, invokeSuspend returns at once and changes nothing; the null check comes before
   // unboxing.
   public final Boolean ready;
   public final PromoState permissionState;
   public final MutableState<Boolean> visibleState;

   public CameraScreenContinuation(Boolean ready, PromoState permissionState, MutableState<Boolean> visibleState, Continuation<? super CameraScreenContinuation> completion) {
      super(2, (Continuation)completion);
      this.ready = ready;
      this.permissionState = permissionState;
      this.visibleState = visibleState;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation)(new CameraScreenContinuation(this.ready, this.permissionState, this.visibleState, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CameraScreenContinuation)(Object)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      if (this.ready == null) {
         return Unit.INSTANCE;
      } else {
         // Example: not granted, no rationale and ready false give needsRequest true, so
         // visibleState becomes false and the request is launched; any one of the three being true
         // shows the content without a request.
         boolean needsRequest = !this.permissionState.isGranted() && !this.permissionState.shouldShowRationale() && !this.ready;
         boolean shouldShow = !needsRequest;
         this.visibleState.setValue(Boolean.valueOf(shouldShow));
         if (needsRequest) {
            this.permissionState.launchPermissionRequest();
         }

         return Unit.INSTANCE;
      }
   }
}
