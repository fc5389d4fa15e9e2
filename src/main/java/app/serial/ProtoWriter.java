/*
 * Writes objects in protocol buffer wire format to an OutputStream and acts as the encoder context
 * that per-type encoders call back into. Each add call hands the value to encodeInt, encodeDouble
 * or encodeObject. These find the field number on the descriptor's ProtobufAnnotation and write a
 * key varint of fieldNumber << 3 | wireType before the payload. encodeObject dispatches on the
 * value's runtime type: strings, collections, maps, doubles, floats, other numbers, booleans and
 * byte arrays, then registered object encoders, value encoders, IntValued, enums and finally the
 * fallback encoder. encodeNested learns a nested message's length by swapping out for a byte
 * counter, so out is shared mutable state that must be restored after each pass.
 */
package app.serial;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import encoding.ValueEncoder;
import props.PropertyMaps;

public final class ProtoWriter implements ObjectEncoderContext {
   /**
    * Strings are turned into UTF-8 bytes, and the byte count, not the char count, is the written
    * length.
    */
   public static final Charset UTF_8 = Charset.forName("UTF-8");
   public static final FieldDescriptor KEY_DESCRIPTOR;
   /**
    * Encoder applied to each Map.Entry when a Map value is written.
    */
   public static final DefaultContext defaultContext;
   public static final FieldDescriptor VALUE_DESCRIPTOR;
   /**
    * One InlineContext is reused for every ValueEncoder call, and encodeObject resets its flag,
    * descriptor and skipDefault before each use.
    */
   public final InlineContext inlineEncoder;
   /**
    * The lookup uses the exact runtime class, so an encoder registered for a superclass is not
    * found for a subclass.
    */
   public final Map objectEncoders;
   /**
    * encodeNested points this at a counting stream during its first pass and restores it
    * afterwards.
    */
   public OutputStream out;
   /**
    * Used for objects that match none of the other cases in encodeObject.
    */
   public final ObjectEncoder fallbackEncoder;
   public final Map valueEncoders;

   static {
      // The annotation in each property map carries the field number that tagFor reads from its
      // tag field.
      HashMap keyProperties = org.bouncycastle.asn1.a_2.b(ProtobufAnnotation.class, new BottomSheetContentLambda(1));
      KEY_DESCRIPTOR = new FieldDescriptor("key", PropertyMaps.copyOf(keyProperties));
      HashMap valueProperties = org.bouncycastle.asn1.a_2.b(ProtobufAnnotation.class, new BottomSheetContentLambda(2));
      VALUE_DESCRIPTOR = new FieldDescriptor("value", PropertyMaps.copyOf(valueProperties));
      defaultContext = DefaultContext.INSTANCE;
   }

   /**
    * Both maps are kept by reference, so later changes to them affect encoding.
    */
   public ProtoWriter(ByteArrayOutputStream out, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
      this.inlineEncoder = new InlineContext(this);
      this.out = out;
      this.objectEncoders = objectEncoders;
      this.valueEncoders = valueEncoders;
      this.fallbackEncoder = fallbackEncoder;
   }

   /**
    * A descriptor without a ProtobufAnnotation throws EncodingException instead of writing an
    * untagged value.
    */
   public static int tagFor(FieldDescriptor descriptor) {
      ProtobufAnnotation annotation = descriptor.getProperty(ProtobufAnnotation.class);
      if (annotation != null) {
         return ((BottomSheetContentLambda)annotation).tag;
      } else {
         throw new EncodingException("Field has no @Protobuf config");
      }
   }

   // Writes the value as a base-128 varint.
   public final void writeVarint32(int value) throws IOException {
      OutputStream stream;
      while(true) {
         stream = this.out;
         // Loops while any bit above the low seven is set, and each pass emits seven bits with the
         // continuation bit 128 set. Example: 300 writes 0xAC (44 | 128), then 0x02.
         if ((value & -128) == 0) {
            break;
         }

         stream.write(value & 127 | 128);
         // The unsigned shift lets a negative int end after five bytes instead of looping on sign
         // bits.
         value >>>= 7;
      }

      stream.write(value & 127);
   }

   // Writes the value as a base-128 varint.
   public final void writeVarint64(long value) throws IOException {
      OutputStream stream;
      while(true) {
         stream = this.out;
         // Same scheme on 64 bits, so a negative long takes ten bytes.
         if ((-128L & value) == 0L) {
            break;
         }

         // The int cast keeps only the low bits, which is enough because only the low seven are
         // written.
         stream.write((int)value & 127 | 128);
         value >>>= 7;
      }

      stream.write((int)value & 127);
   }

   @Override
   public final ObjectEncoderContext add(FieldDescriptor descriptor, long value) throws IOException {
      // Zero is the default and is left out of the output entirely.
      if (value != 0L) {
         ProtobufAnnotation annotation = descriptor.getProperty(ProtobufAnnotation.class);
         if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
         }

         // Wire type 0 is a varint. Example: field 3 gives a key byte of 3 << 3 | 0 = 24.
         this.writeVarint32(((BottomSheetContentLambda)annotation).tag << 3 | 0);
         this.writeVarint64(value);
      }

      return this;
   }

   @Override
   public final ObjectEncoderContext add(FieldDescriptor descriptor, int value) throws IOException {
      // skipDefault is true, so a zero int writes nothing.
      this.encodeInt(descriptor, value, true);
      return this;
   }

   @Override
   public final ObjectEncoderContext add(FieldDescriptor descriptor, boolean value) throws IOException {
      // false maps to 0 and is therefore omitted.
      this.encodeInt(descriptor, value ? 1 : 0, true);
      return this;
   }

   @Override
   public final ObjectEncoderContext add(FieldDescriptor descriptor, Object value) throws IOException {
      this.encodeObject(descriptor, value, true);
      return this;
   }

   public final void encodeDouble(FieldDescriptor descriptor, double value, boolean skipDefault) throws IOException {
      if (skipDefault && value == 0.0D) {
         return;
      }

      // Wire type 1 is a fixed 64-bit value, written as 8 little-endian bytes.
      this.writeVarint32(tagFor(descriptor) << 3 | 1);
      this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
   }

   @Override
   public final ObjectEncoderContext add(FieldDescriptor descriptor, double value) throws IOException {
      this.encodeDouble(descriptor, value, true);
      return this;
   }

   /**
    * Null writes nothing whatever skipDefault says. Collection elements and map entries pass
    * skipDefault as false, so each one is written even when empty or zero.
    */
   public final void encodeObject(FieldDescriptor descriptor, Object value, boolean skipDefault) throws IOException {
      if (value == null) {
         return;
      }

      if (value instanceof CharSequence) {
         CharSequence sequence = (CharSequence)value;
         // Wire type 2 is length-delimited: key, byte length, then the bytes. Example: "é" has
         // length 1 but writes a length of 2.
         if (!skipDefault || sequence.length() != 0) {
            this.writeVarint32(tagFor(descriptor) << 3 | 2);
            byte[] bytes = sequence.toString().getBytes(UTF_8);
            this.writeVarint32(bytes.length);
            this.out.write(bytes);
         }

      } else if (value instanceof Collection) {
         // Each element becomes a repeated occurrence of the same field, so a three-element list
         // yields three tagged entries.
         Iterator elements = ((Collection)value).iterator();

         while(elements.hasNext()) {
            this.encodeObject(descriptor, elements.next(), false);
         }

      } else if (value instanceof Map) {
         Iterator entries = ((Map)value).entrySet().iterator();

         while(entries.hasNext()) {
            // Each entry is written as a nested length-delimited message produced by
            // defaultContext.
            this.encodeNested(defaultContext, descriptor, (Map.Entry)entries.next(), false);
         }

      } else if (value instanceof Double) {
         this.encodeDouble(descriptor, (Double)value, skipDefault);
      } else if (value instanceof Float) {
         float floatValue = (Float)value;
         if (!skipDefault || floatValue != 0.0F) {
            int tag = tagFor(descriptor);
            // Wire type 5 is a fixed 32-bit value, written as 4 little-endian bytes.
            this.writeVarint32(tag << 3 | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
         }

      } else if (value instanceof Number) {
         // Any other Number is widened to long and written as a 64-bit varint. A negative Integer
         // therefore takes ten bytes here, against five through add(int).
         long longValue = ((Number)value).longValue();
         if (!skipDefault || longValue != 0L) {
            ProtobufAnnotation annotation = descriptor.getProperty(ProtobufAnnotation.class);
            if (annotation == null) {
               throw new EncodingException("Field has no @Protobuf config");
            }

            this.writeVarint32(((BottomSheetContentLambda)annotation).tag << 3 | 0);
            this.writeVarint64(longValue);
         }

      } else if (value instanceof Boolean) {
         // Booleans reuse encodeInt, as 1 or 0.
         this.encodeInt(descriptor, ((Boolean)value).booleanValue() ? 1 : 0, skipDefault);
      } else if (value instanceof byte[]) {
         byte[] bytes = (byte[])value;
         if (!skipDefault || bytes.length != 0) {
            this.writeVarint32(tagFor(descriptor) << 3 | 2);
            this.writeVarint32(bytes.length);
            this.out.write(bytes);
         }

      } else {
         Class type = value.getClass();
         // Registered object encoders take priority over value encoders, which take priority over
         // IntValued and enum handling.
         ObjectEncoder objectEncoder = (ObjectEncoder)this.objectEncoders.get(type);
         if (objectEncoder != null) {
            this.encodeNested(objectEncoder, descriptor, value, skipDefault);
         } else {
            type = value.getClass();
            ValueEncoder valueEncoder = (ValueEncoder)this.valueEncoders.get(type);
            if (valueEncoder != null) {
               // The ValueEncoder writes through the inline context, which carries this field's
               // descriptor and skipDefault.
               InlineContext context = this.inlineEncoder;
               context.encoded = false;
               context.fieldDescriptor = descriptor;
               context.skipDefault = skipDefault;
               valueEncoder.encode(value, context);
            } else if (value instanceof IntValued) {
               // IntValued and enum values always pass skipDefault true, so a zero value or the
               // first enum constant is omitted even inside a collection.
               this.encodeInt(descriptor, ((IntValued)value).intValue(), true);
            } else if (value instanceof Enum) {
               this.encodeInt(descriptor, ((Enum)value).ordinal(), true);
            } else {
               // Anything still unmatched is written as a nested message by the fallback encoder.
               this.encodeNested(this.fallbackEncoder, descriptor, value, skipDefault);
            }
         }
      }
   }

   public final void encodeInt(FieldDescriptor descriptor, int value, boolean skipDefault) throws IOException {
      if (!skipDefault || value != 0) {
         ProtobufAnnotation annotation = descriptor.getProperty(ProtobufAnnotation.class);
         if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
         } else {
            this.writeVarint32(((BottomSheetContentLambda)annotation).tag << 3 | 0);
            // The 32-bit varint gives five bytes for a negative int.
            this.writeVarint32(value);
         }
      }
   }

   // A first pass only counts the encoded size, the second writes the message behind its length.
   public final void encodeNested(ObjectEncoder encoder, FieldDescriptor descriptor, Object value, boolean skipDefault) throws IOException {
      ByteCountingStream counter = new ByteCountingStream();
      counter.count = 0L;

      long length;
      try {
         OutputStream previous = this.out;
         // With out redirected, every write of the encoder, including deeper nested fields, lands
         // only in the counter, so the length is known before any real byte is written.
         this.out = counter;
         try {
            encoder.encode(value, this);
         } finally {
            // Restoring out in finally keeps it pointing at the real stream even if the encoder
            // throws.
            this.out = previous;
         }

         length = counter.count;
      } catch (Throwable failure) {
         try {
            counter.close();
         } catch (Throwable closeFailure) {
            try {
               // addSuppressed is looked up reflectively, so the close failure is attached where
               // that method exists and dropped otherwise.
               Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(failure, closeFailure);
            } catch (Exception ignored) {
            }
         }

         throw failure;
      }

      counter.close();
      // An empty nested message is omitted only when skipDefault is true, so collection elements
      // are still written as zero-length entries.
      if (skipDefault && length == 0L) {
         return;
      }

      this.writeVarint32(tagFor(descriptor) << 3 | 2);
      this.writeVarint64(length);
      // The encoder runs a second time for the real bytes, so it must produce identical output on
      // both passes. Each extra level of nesting doubles the work for the innermost fields.
      encoder.encode(value, this);
   }
}
