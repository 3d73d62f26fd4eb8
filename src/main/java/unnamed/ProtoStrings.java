package unnamed;

import com.google.protobuf.ByteString;

/** Text fields of the ad layer's protobuf requests (written from its callers): UTF-8 bytes, none for null. */
public class ProtoStrings {

    public static ByteString toByteString(String text) {
        return text == null ? ByteString.EMPTY : ByteString.copyFromUtf8(text);
    }
}
