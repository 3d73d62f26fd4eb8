package unnamed;

import java.io.IOException;

public interface StreamReader {

    boolean isReady();

    boolean isEmpty();

    void clear();

    void writeTo(ByteOutput stream);

    boolean readFrom(TokenReader jsonReader) throws IOException;

    StreamReader duplicate();
}
