/*
 * Abstract binder-stub base for ModelInfoService, carrying one constant set to zero.
 */
package app.serial;

public abstract class BaseServiceStub extends BinderStub implements ModelInfoService {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }
}
