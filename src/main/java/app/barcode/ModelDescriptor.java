/*
 * Holds a descriptor made of two ModelInfo values and five strings, exposed only through getters.
 * The strings start empty and the two model getters substitute ModelInfo's default instance when a
 * field is unset, so none of the shown getters return null. One shared default instance is created
 * and registered with n2_2.o when the class loads, and t serves that instance, new empty instances
 * or objects wrapping it according to an integer code.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e6_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class ModelDescriptor extends n2_2 implements v3_2 {

   private static final ModelDescriptor DEFAULT_INSTANCE;
   private ModelInfo primaryModel;
   private ModelInfo secondaryModel;
   private String label = "";
   private String description = "";
   private String code = "";
   private String category = "";
   private String subtitle = "";
   private int bitField;


   // Gets the DEFAULT_INSTANCE value.
   public static ModelDescriptor getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }


   public String getCategory() {
      return this.category;
   }

   public String getSubtitle() {
      return this.subtitle;
   }

   public String getLabel() {
      return this.label;
   }


   @Override
   public final Object t(int methodToInvoke, n2_2 arg1) {
      // Code 1 yields the byte 1, 3 an h4_2 over the default instance with an eight-entry array, 4
      // a fresh instance, 5 an e6_2 wrapping the default and 6 the default itself; every other
      // code, including 2, returns null.
      switch(methodToInvoke) {
      case 1:
         return (byte)1;
      case 3:
         String message = "";
         Object[] objectArray = new Object[]{message, message, message, message, message, message, message,
                 message};
         ModelDescriptor defaultInstance = DEFAULT_INSTANCE;
         return new h4_2(defaultInstance, "", objectArray);
      case 4:
         return new ModelDescriptor();
      case 5:
         return new e6_2(DEFAULT_INSTANCE);
      case 6:
         return DEFAULT_INSTANCE;
      }
      return null;
   }

   public ModelInfo getPrimaryModel(){
      ModelInfo model = this.primaryModel;
      if(model == null) {
      model = ModelInfo.getDefaultInstance();
      }

      return model;
   }

   public ModelInfo getSecondaryModel() {
      ModelInfo model = this.secondaryModel;
      if(model == null) {
         model = ModelInfo.getDefaultInstance();
      }

      return model;
   }

   public String getDescription() {
      return this.description;
   }

   public String getCode() {
      return this.code;
   }

   static {
      ModelDescriptor instance = new ModelDescriptor();
      DEFAULT_INSTANCE = instance;
      n2_2.o(ModelDescriptor.class, instance);
   }
   
}
