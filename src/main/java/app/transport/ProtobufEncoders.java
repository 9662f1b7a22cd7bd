/*
 * Builds one shared ProtobufEncoder when the class loads, configured with ag.b_2.c.
 */
package app.transport;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class ProtobufEncoders {
    public static final ProtobufEncoder protobufEncoder = ProtobufEncoder.builder().configureWith(ag.b_2.c).build();
}
