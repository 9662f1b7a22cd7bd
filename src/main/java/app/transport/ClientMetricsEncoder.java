/*
 * Provides one shared ObjectEncoder instance for client metrics; the static block creates it and
 * builds a FieldDescriptor named clientMetrics when the class first loads.
 */
package app.transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ClientMetricsEncoder implements ObjectEncoder {
    /**
     * Assigned once, in the static block below.
     */
    public static final ClientMetricsEncoder instance;
    
    @Override
    public final void encode(Object clientMetrics, Object objectEncoderContext)  {
        a5.h_2.y(clientMetrics);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
    
    static {
        instance = new ClientMetricsEncoder();
        FieldDescriptor.of("clientMetrics");
    }
}
