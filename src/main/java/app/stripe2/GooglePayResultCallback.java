package app.stripe2;

import com.stripe.android.googlepaylauncher.j_2;

import kotlin.jvm.functions.Function1;

import i2.i1_2;

public final class GooglePayResultCallback implements j_2.c_2 {
   public final Function1 onResult;
   public final i1_2 resultState;

   public GooglePayResultCallback(Function1 onResult, i1_2 resultState) {
      this.onResult = onResult;
      this.resultState = resultState;
   }

   @Override
   public final void a(boolean result) {
      if (result) {
         // Only success is stored, so a false result leaves the earlier value in place.
         this.resultState.setValue(Boolean.TRUE);
      }

      ((Function1)this.onResult).invoke(result ? Boolean.TRUE : Boolean.FALSE);
   }
}
