/*
 * Holds one event as six final fields that only the constructor sets. equals, hashCode and
 * toString all cover the same six fields, and the two metadata getters read string values out of
 * autoMetadata. toBuilder copies every field into a fresh w_2 so another event can be assembled
 * from this one.
 */
package app.transport;

import androidx.appcompat.widget.w_2;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
   
    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map autoMetadata;
    
    public EventInternal(
            String transportName,
            Integer code,
            EncodedPayload encodedPayload,
            long eventMillis,
            long uptimeMillis,
            Map autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }
    
    /**
     * A missing key, or a key mapped to null, yields the empty string instead of null; a value
     * that is not a String fails with ClassCastException.
     */
    public final String getMetadataValue(String key) {
        String value = (String) autoMetadata.get(key);
        return value == null ? "" : value;
    }
    
    /**
     * An absent key gives 0; otherwise the stored text is parsed, e.g. "42" returns 42, while text
     * that is not a decimal integer throws NumberFormatException.
     */
    public final int getMetadataInt(String key) {
        String value = (String) autoMetadata.get(key);
        return value == null ? 0 : Integer.valueOf(value);
    }
    
    @Override
    public final boolean equals(Object o) {
        boolean matches = true;
        if (o == this) {
            return true;
        }
        if (o instanceof EventInternal) {
            EventInternal other = (EventInternal) o;
            // Only code is compared null-safely; transportName, encodedPayload and autoMetadata
            // must be non-null or a NullPointerException is thrown here and in hashCode.
            boolean equals = this.transportName.equals(other.transportName);
            Integer thisCode = this.code;
            Integer otherCode = other.code;
            return equals && (thisCode == null ? otherCode == null : thisCode.equals(otherCode)) && this.encodedPayload.equals(other.encodedPayload) && this.eventMillis == other.eventMillis && this.uptimeMillis == other.uptimeMillis && this.autoMetadata.equals(other.autoMetadata) ? matches : false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Each field is xored in and the result multiplied by 1000003, in the same order equals
        // checks them; each long is folded to 32 bits by xoring its high and low halves, so equal
        // events always hash alike.
        int hashCode = (this.transportName.hashCode() ^ 1000003) * 1000003;
        Integer codeValue = this.code;
        int codeHash = codeValue == null ? 0 : codeValue.hashCode();
        long eventTime = this.eventMillis;
        long uptime = this.uptimeMillis;
        return ((((((((codeHash ^ hashCode) * 1000003) ^ this.encodedPayload.hashCode()) * 1000003) ^ ((int) ((eventTime >>> 32) ^ eventTime))) * 1000003) ^ ((int) ((uptime >>> 32) ^ uptime))) * 1000003) ^ this.autoMetadata.hashCode();
    }
    
    @Override
    public final String toString() {
        String name = this.transportName;
        Integer codeValue = this.code;
        EncodedPayload payload = this.encodedPayload;
        long eventTime = this.eventMillis;
        long uptime = this.uptimeMillis;
        String metadata = String.valueOf(this.autoMetadata);
        StringBuilder sb = new StringBuilder("EventInternal{transportName=");
        sb.append(name);
        sb.append(", code=");
        sb.append(codeValue);
        sb.append(", encodedPayload=");
        sb.append(payload);
        sb.append(", eventMillis=");
        sb.append(eventTime);
        sb.append(", uptimeMillis=");
        sb.append(uptime);
        sb.append(", autoMetadata=");
        sb.append(metadata);
        sb.append("}");
        return sb.toString();
    }
    
    public final w_2 toBuilder() {
        w_2 builder = new w_2(5);
        builder.o(this.transportName);
        builder.c = this.code;
        builder.m(this.encodedPayload);
        builder.e = this.eventMillis;
        builder.f = this.uptimeMillis;
        // The builder gets its own HashMap copy, so changing the builder's metadata does not alter
        // this event's map.
        builder.g = new HashMap(this.autoMetadata);
        return builder;
    }
}
