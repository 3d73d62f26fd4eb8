package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

@GwtIncompatible
public abstract class LineNormalizer {
  private StringBuilder line = new StringBuilder();

  private boolean sawReturn;

  /**
   * Emit a newline. {@code sawReturn} is {@code true} if the new line should end with {@code \r}.
   */
  @CanIgnoreReturnValue
  private boolean finishLine(boolean sawNewline) throws IOException {
    String separator =
        sawReturn ? (sawNewline ? "\r\n" : "\r") : (sawNewline ? "\n" : "");
    emitLine(line.toString(), separator);
    line = new StringBuilder();
    sawReturn = false;
    return sawNewline;
  }

  public void write(char[] cbuf, int off, int len) throws IOException {
    int pos = off;
    if (sawReturn && len > 0 && finishLine(cbuf[off] == '\n')) {
      pos = off + 1;
    }

    int end = off + len;
    int start = pos;
    for (int i = pos; i < end; i++) {
      switch (cbuf[i]) {
        case '\r':
          line.append(cbuf, start, i - start);
          sawReturn = true;
          if (i + 1 < end && finishLine(cbuf[i + 1] == '\n')) {
            i = i + 1;
          }
          start = i + 1;
          break;
        case '\n':
          line.append(cbuf, start, i - start);
          finishLine(true);
          start = i + 1;
          break;
        default:
          break;
      }
    }
    line.append(cbuf, start, end - start);
  }

  public void flush() throws IOException {
    if (sawReturn || line.length() > 0) {
      finishLine(false);
    }
  }

  /**
   * Called when a line is finished. {@code end} is one of the empty string, {@code "\n"},
   * {@code "\r"}, or {@code "\r\n"} depending on how the line was terminated.
   */
  public abstract void emitLine(String line, String end) throws IOException;
}
