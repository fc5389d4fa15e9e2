/*
 * Holds name, version and source strings, four u2_2 lists and a z0_2 model, with a shared default
 * instance created and registered through n2_2.o when the class loads. The t method dispatches on
 * an integer code to report or update memoizedInitState, supply an h4_2 built from the default
 * instance, create a new instance, wrap the default in an a_2 or return the default. getModel
 * substitutes z0_2.u() when no model is set.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z0_2;

public final class ScanConfig extends n2_2 implements v3_2 {

   private static final ScanConfig DEFAULT_INSTANCE;
   /**
    * Starts at 2; t with code 1 returns it, and any unhandled code overwrites it with 0 or 1.
    */
   private byte memoizedInitState;
   private int bitField;
   private String name;
   private String version;
   private u2_2 firstList;
   private u2_2 secondList;
   private u2_2 thirdList;
   private u2_2 fourthList;
   private String source;
   private z0_2 model;

   public ScanConfig() {
      this.memoizedInitState = 2;
      this.name = "";
      this.version = "";
      this.firstList = g4_2.d;
      // The chained assignments leave all four list fields pointing at the single g4_2.d object
      // until one is replaced.
      this.secondList = this.firstList;
      this.thirdList = this.secondList;
      this.fourthList = this.thirdList;
      this.source = "";
   }


   // Gets the DEFAULT_INSTANCE value.
   public static ScanConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }


   public u2_2 getSecondList() { return this.secondList;}
   public u2_2 getFirstList(){ return this.firstList;}
   public u2_2 getThirdList() { return this.thirdList;}

   @Override
   public Object t(int methodToInvoke, n2_2 arg1) {
      switch(methodToInvoke) {
      case 1:
         return this.memoizedInitState;
      case 3:
         // The twelve entries include three class references: c1_2, ProfileInfo and x0_2.
         Object[] objectArray = new Object[]{"", "", "", "", "", c1_2.class,
                 "", ProfileInfo.class, "", "",
                 x0_2.class, ""};
         ScanConfig defaultInstance = DEFAULT_INSTANCE;
         return new h4_2(defaultInstance, "", objectArray);
      case 4:
         return new ScanConfig();
      case 5:
         return new com.google.android.gms.internal.mlkit_vision_barcode_bundled.a_2(DEFAULT_INSTANCE);
      case 6:
         return DEFAULT_INSTANCE;
      default:
         // Reached for code 2 and any other unlisted code: a null arg1 stores 0, anything else
         // stores 1, and the method then returns null.
         this.memoizedInitState = arg1 == null?(byte)0:(byte)1;
      }

      return null;
   }

   public z0_2 getModel() {
      z0_2 model = this.model;
      if(model == null) {
         model = z0_2.u();
      }

      return model;
   }

   public String getName() {
      return this.name;
   }

   public String getVersion() {
      return this.version;
   }

   public u2_2 getFourthList() {
      return this.fourthList;
   }

   static {
      ScanConfig instance = new ScanConfig();
      DEFAULT_INSTANCE = instance;
      n2_2.o(ScanConfig.class, instance);
   }

}
