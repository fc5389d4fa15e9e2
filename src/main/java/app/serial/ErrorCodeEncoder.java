/*
 * Encodes an ErrorReport by writing its code as the single errorCode field through the supplied
 * encoder context. The descriptor for that field is built once, when the class loads.
 */
package app.serial;

import java.io.IOException;
import java.util.HashMap;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import props.PropertyMaps;

public final class ErrorCodeEncoder implements ObjectEncoder {
   public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

   public static final FieldDescriptor ERROR_CODE;

   static {
      HashMap properties = org.bouncycastle.asn1.a_2.b(ProtobufAnnotation.class, new BottomSheetContentLambda(1));
      // ProtoWriter finds the field number through the ProtobufAnnotation entry of this property
      // map.
      ERROR_CODE = new FieldDescriptor("errorCode", PropertyMaps.copyOf(properties));
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      ErrorReport report = (ErrorReport)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      ErrorCode code = report.code;
      // With ProtoWriter as the context, a null code writes nothing for this field.
      encoderContext.add(ERROR_CODE, code);
   }
}
