/*
 * Holds a message field either as serialized bytes or as a parsed message, and parses the bytes
 * only on first read against a caller-supplied default instance. Reads go through
 * ensureInitialized, which locks only while value is still null; setValue swaps in a message
 * directly.
 */
package unnamed;

import java.io.IOException;

public class LazyField {
    private ExtensionLookup extensionRegistry;
    private ProtoBytes bytes;

    public volatile ProtoMessage value;
    private volatile boolean parsed;

    public ProtoMessage valueOrDefault(ProtoMessage defaultInstance) {
        ensureInitialized(defaultInstance);
        return value;
    }

    public ProtoMessage setValue(ProtoMessage value) {
        ProtoMessage originalValue = this.value;
        this.value = value;
        // Dropping the bytes keeps later size queries from reporting the stale encoding.
        this.bytes = null;
        this.parsed = true;
        return originalValue;
    }

    // Parses the stored bytes on first access; parse failures leave the value unset.
    public void ensureInitialized(ProtoMessage defaultInstance) {
        if (value != null) {
            return;
        }
        synchronized (this) {
            // Rechecked under the lock so only one thread parses when several race past the first
            // check.
            if (value != null) {
                return;
            }
            try {
                if (bytes != null) {
                    value = (ProtoMessage) defaultInstance.getParserForType().parseFrom(bytes, extensionRegistry);
                } else {
                    // With no bytes stored, the field reads as the supplied default.
                    value = defaultInstance;
                }
            } catch (IOException e) {
            }
        }
    }

    public int getSerializedSize() {
        // Only setValue sets parsed, so a lazily parsed field still reports its byte count.
        if (parsed) {
            return value.getSerializedSize();
        } else if (bytes != null) {
            return bytes.size();
        } else if (value != null) {
            return value.getSerializedSize();
        } else {
            return 0;
        }
    }
}
