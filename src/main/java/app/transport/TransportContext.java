/*
 * Identifies a transport target by backend name, priority and optional extras bytes; equals and
 * hashCode treat the extras by content, and the string form prints them as Base64.
 */
package app.transport;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
   
    public final String backendName;
    public final r5.b_2 priority;
    public final byte[] extras;
    
    public TransportContext(String backendName, byte[] extras, r5.b_2 priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
    
    
    public final String describe() {
        Object[] args = new Object[3];
        args[0] = this.backendName;
        args[1] = this.priority;
        byte[] extraBytes = this.extras;
        String empty = "";
        // Flag 2 is Base64.NO_WRAP, so no line breaks are added; null extras print as an empty
        // third slot, giving TransportContext(name, priority, ).
        args[2] = extraBytes == null ? empty : Base64.encodeToString(extraBytes, 2);
        return String.format("TransportContext(%s, %s, %s)", args);
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportContext) {
            TransportContext other = (TransportContext) obj;
            // Arrays.equals compares contents and treats two null extras as equal; Arrays.hashCode
            // gives 0 for null, which keeps hashCode consistent with this.
            if (this.backendName.equals(other.backendName) && Arrays.equals(this.extras, other.extras) && this.priority.equals(other.priority)) {
                return true;
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }
    
    @Override
    public final String toString() {
        return describe();
    }
    
    public static n2.h_2 builder() {
        n2.h_2 builder = new n2.h_2(12);
        // The builder starts with r5.b_2.DEFAULT in its d field.
        builder.d = r5.b_2.DEFAULT;
        return builder;
    }
}
