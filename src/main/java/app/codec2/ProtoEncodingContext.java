/*
 * Shared constants for protobuf encoding: a UTF-8 charset for text and the two field descriptors a
 * map entry is written with. The key goes under tag 1 and the value under tag 2 of a nested
 * message.
 */
package app.codec2;

import com.google.firebase.encoders.FieldDescriptor;

import java.nio.charset.Charset;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Constants of this package's protobuf encoding context: the text charset and the descriptors of
 * the key (tag 1) and value (tag 2) of a map entry, which is written as a nested message.
 */
public final class ProtoEncodingContext {
    /**
     * Looked up once when the class loads and reused by every encoder that reads it.
     */
    public static final Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Only the tag is set on the AtProtobuf property attached to the descriptor.
     */
    public static final FieldDescriptor MAP_KEY =
            FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();

    public static final FieldDescriptor MAP_VALUE =
            FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();
}
