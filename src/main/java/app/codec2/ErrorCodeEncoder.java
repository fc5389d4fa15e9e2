/*
 * Encoder that writes the errorCode of an ErrorCodeModel as a single field, through a field spec
 * tagged with protobuf option 1.
 */
package app.codec2;

import java.io.IOException;
import java.util.HashMap;

import collect.MapUtils;
import encoding.Encoder;
import encoding.EncodingWriter;
import encoding.FieldSpec;
import unnamed.CallbackAdapter;

public final class ErrorCodeEncoder implements Encoder {
    public static final ErrorCodeEncoder INSTANCE;
    public static final FieldSpec ERROR_CODE_DESCRIPTOR;

    static {
        ErrorCodeEncoder errorCodeEncoder = new ErrorCodeEncoder();
        INSTANCE = errorCodeEncoder;
        // The option map holds one entry keyed by ProtoType. It is made unmodifiable before the
        // FieldSpec is built around it.
        HashMap hashMap = CallbackAdapter.singletonMap(ProtoType.class, new ProtoOption(1));
        ERROR_CODE_DESCRIPTOR = new FieldSpec("errorCode", MapUtils.unmodifiable(hashMap));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ErrorCodeModel errorCodeModel = (ErrorCodeModel) obj;
        EncodingWriter encodingWriter = (EncodingWriter) obj2;
        // Writes only the errorCode value, under that descriptor; no other part of the model is
        // emitted.
        encodingWriter.add(ERROR_CODE_DESCRIPTOR, errorCodeModel.errorCode);
    }
}
