package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.io.ElementTypesAreNonnullByDefault;
import com.google.common.io.ParametricNullness;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * 字符流的实用方法。
 */
@ElementTypesAreNonnullByDefault
@GwtIncompatible
public final class TextStreams {

  private TextStreams() {}

  /** 读readable的所有内容读到StringBuilder中 */
  private static StringBuilder readToStringBuilder(Readable r) throws IOException {
    StringBuilder sb = new StringBuilder();
    if (r instanceof Reader) {
      copyReaderToBuilder((Reader) r, sb);
    } else {
      copyToAppendable(r, sb);
    }
    return sb;
  }

  @CanIgnoreReturnValue
  public static long copyReaderToBuilder(Reader from, StringBuilder to) throws IOException {
    Checks.checkNotNull(from);
    Checks.checkNotNull(to);
    char[] buf = new char[BUFFER_SIZE];
    long total = 0;
    for (int r; (r = from.read(buf)) != -1; ) {
      to.append(buf, 0, r);
      total += r;
    }
    return total;
  }

  /**
   * 读取并丢弃给定 readable 中的所有字符，返回读取的字符总数。
   */
  @Beta
  @CanIgnoreReturnValue
  public static long countChars(Readable readable) throws IOException {
    CharBuffer buf = newCharBuffer();
    long total = 0L;
    for (long r; (r = readable.read(buf)) != -1L; ) {
      total += r;
      Buffers.clear(buf);
    }
    return total;
  }

  /** 返回一个新的{@link CharBuffer}，容量为 {@code BUFFER_SIZE}。 */
  public static CharBuffer newCharBuffer() {
    return CharBuffer.allocate(BUFFER_SIZE);
  }

  /**
   * 将从一个{@link Reader}中读取的所有字符复制到一个{@link Writer}中。不关闭或刷新任何流。
   */
  @CanIgnoreReturnValue
  public static long copyReaderToWriter(Reader reader, Writer writer) throws IOException {
    Checks.checkNotNull(reader);
    Checks.checkNotNull(writer);
    char[] buf = new char[BUFFER_SIZE];
    int nRead;
    long total = 0;
    while ((nRead = reader.read(buf)) != -1) {
      writer.write(buf, 0, nRead);
      total += nRead;
    }
    return total;
  }

  /**
   * 逐行读取{@code readable}，把每一行交给{@code processor}，直到读完或{@code processor}返回{@code false}为止，
   * 然后返回{@code processor}的结果。
   * <p>
   * 例如，以下方法返回它看到的整行文本列表，如果包含"quit"，则提前停止。
   *
   * <pre>{@code
   * List<String> stopAtQuit(Readable readable) throws IOException {
   *   LineProcessor<List<String>> processor = new LineProcessor<List<String>>() {
   *     private final List<String> seen = new ArrayList<>();
   *
   *     public boolean processLine(String line) {
   *       seen.add(line);
   *       return !line.equals("quit");
   *     }
   *
   *     public List<String> getResult() {
   *       return seen;
   *     }
   *   };
   *   return readWithProcessor(readable, processor);
   * }
   * }</pre>
   */
  @ParametricNullness
  @Beta
  @CanIgnoreReturnValue
  public static <T> T readWithProcessor(Readable readable, LineProcessor<T> processor) throws IOException {
    Checks.checkNotNull(readable);
    Checks.checkNotNull(processor);
    LineReader lineReader = new LineReader(readable);
    String line;
    while ((line = lineReader.readLine()) != null) {
      if (!processor.processLine(line)) {
        break;
      }
    }
    return processor.getResult();
  }

  /**
   * 读取一个字符串中的所有内容：用{@link Readable}的内容构造一个字符串。
   */
  public static String readToString(Readable readable) throws IOException {
    return readToStringBuilder(readable).toString();
  }

  /**
   * 将给定的{@link Appendable}作为{@link Writer}返回。
   */
  @Beta
  public static Writer asWriter(Appendable target) {
    if (target instanceof Writer) {
      return (Writer) target;
    }
    return new AppendableWriter(target);
  }

  /**
   * 跳过{@code reader}中的 n 个字符。
   *
   * @throws IOException if an I/O error occurs.
   * @throws EOFException if this stream reaches the end before skipping n characters
   */
  @Beta
  public static void skipFully(Reader reader, long n) throws IOException {
    Checks.checkNotNull(reader);
    while (n > 0) {
      long amt = reader.skip(n);
      if (amt == 0) {
        throw new EOFException();
      }
      n -= amt;
    }
  }

  /**
   * 返回一个对所有方法都是空操作的{@link Writer}对象。
   */
  @Beta
  public static Writer nullWriter() {
    return NullWriter.getInstance();
  }

  /**
   * 读取{@code readable}的所有行，按照它们出现的顺序返回{@link String}列表。
   *
   * @param readable the object to read from
   * @return a list of lines
   */
  @Beta
  public static List<String> readLines(Readable readable) throws IOException {
    List<String> result = new ArrayList<>();
    LineReader lineReader = new LineReader(readable);
    String line;
    while ((line = lineReader.readLine()) != null) {
      result.add(line);
    }
    return result;
  }

  /**
   * 将从{@code source}读取的所有字符复制到一个{@link Appendable}。不关闭或刷新任何一个对象。
   *
   * @param source the object to read from
   * @param sink the object to write to
   * @return the number of characters copied
   */
  @CanIgnoreReturnValue
  public static long copyToAppendable(Readable source, Appendable sink) throws IOException {
    if (source instanceof Reader) {
      if (sink instanceof StringBuilder) {
        return copyReaderToBuilder((Reader) source, (StringBuilder) sink);
      } else {
        return copyReaderToWriter((Reader) source, asWriter(sink));
      }
    } else {
      Checks.checkNotNull(source);
      Checks.checkNotNull(sink);
      long total = 0;
      CharBuffer buf = newCharBuffer();
      while (source.read(buf) != -1) {
        Buffers.flip(buf);
        sink.append(buf);
        total += buf.remaining();
        Buffers.clear(buf);
      }
      return total;
    }
  }

  /**
   * 所有方法都是空操作的{@link Writer}，只检查参数。
   */
  public static final class NullWriter extends Writer {

    private static final NullWriter INSTANCE = new NullWriter();

    private NullWriter() {}

    public static NullWriter getInstance() {return INSTANCE;}

    @Override
    public void write(int c) {
      // 什么都不做
    }

    @Override
    public void write(char[] cbuf) {
      Checks.checkNotNull(cbuf);
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
      Checks.checkPositionIndexes(off, off + len, cbuf.length);
    }

    @Override
    public void write(String str) {
      Checks.checkNotNull(str);
    }

    @Override
    public void write(String str, int off, int len) {
      Checks.checkPositionIndexes(off, off + len, str.length());
    }

    @Override
    public Writer append(@CheckForNull CharSequence csq) {
      return this;
    }

    @Override
    public Writer append(@CheckForNull CharSequence csq, int start, int end) {
      Checks.checkPositionIndexes(start, end, csq == null ? "null".length() : csq.length());
      return this;
    }

    @Override
    public Writer append(char c) {
      return this;
    }

    @Override
    public void flush() {
      // 什么都不做
    }

    @Override
    public void close() {
      // 什么都不做
    }

    @Override
    public String toString() {
      return "CharStreams.nullWriter()";
    }
  }

  private static final int BUFFER_SIZE = 2048;
}
