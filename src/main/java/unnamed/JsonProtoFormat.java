package unnamed;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.googlecode.protobuf.format.JsonFormat;

import java.io.IOException;

/**
 * JSON format that writes the field names "id" and "rev" as "_id" and "_rev",
 * and reads "_id" and "_rev" back as "id" and "rev".
 * @see JsonFormat
 */
public class JsonProtoFormat extends JsonFormat {

  /**
   * Parse a JSON message from {@code reader} and merge the contents
   * into {@code builder}, using {@code extensionRegistry}.
   */
  public static void mergeFromReadable(Readable reader,
                                       final ExtensionRegistry extensionRegistry,
                                       Message.Builder builder) throws IOException {
    mergeInternal(JsonFormat.toStringBuilder(reader), extensionRegistry, builder);
  }
  /** Parse a JSON message from {@code input} and merge the contents into {@code builder}. */
  public static void mergeFromText(CharSequence input, Message.Builder builder)
                                                                          throws ParseException {
    mergeInternal(input, ExtensionRegistry.getEmptyRegistry(), builder);
  }

  /** Prints the message as a JSON string. */
  public static String toJsonString(final Message message) {
    try {
      final StringBuilder text = new StringBuilder();
      printMessage(message, text);
      return text.toString();
    } catch (IOException e) {
      throw new RuntimeException(
          "Writing to a StringBuilder threw an IOException (should never happen).", e);
    }
  }

  /** Same as {@link #mergeFromReadable(Readable, ExtensionRegistry, Message.Builder)}, except the input is a {@link CharSequence}. */
  public static void mergeInternal(final CharSequence text,
                                    final ExtensionRegistry extensionRegistry,
                                    final Message.Builder builder) throws ParseException {
    JsonFormat.Tokenizer tokenizer = new FieldRenamingParser(text);
    tokenizer.consume("{");
    while (!tokenizer.tryConsume("}")) {
      JsonFormat.mergeField(tokenizer, extensionRegistry, builder);
    }
  }

  /** Prints the unknown fields as a JSON string. */
  public static String unknownFieldsToJsonString(final UnknownFieldSet unknownFields) {
    try {
      final StringBuilder text = new StringBuilder();
      printUnknownFields(unknownFields, text);
      return text.toString();
    } catch (IOException e) {
      throw new RuntimeException(
          "Writing to a StringBuilder threw an IOException (should never happen).", e);
    }
  }

  public static void printUnknownFields(UnknownFieldSet unknownFields, Appendable output)
      throws IOException {
    FieldRenamingPrinter generator = new FieldRenamingPrinter(output);
    generator.print("{");
    JsonFormat.printUnknownFields(unknownFields, generator);
    generator.print("}");
  }
  public static void printMessage(Message message, final Appendable output) 
      throws IOException {
    FieldRenamingPrinter generator = new FieldRenamingPrinter(output);
    generator.print("{");
    JsonFormat.print(message, generator);
    generator.print("}");
  }
  
  public static class FieldRenamingParser extends JsonFormat.Tokenizer  { 
    public FieldRenamingParser(CharSequence text) {
      super(text);
    }
    
    @Override
    public String consumeIdentifier() throws ParseException {
      String field = super.consumeIdentifier();
      if ("_id".equals(field)) {
        return "id";
      } else if ("_rev".equals(field)) {
        return "rev";
      }
      return field;
    }
  }
  
  public static class FieldRenamingPrinter extends JsonFormat.JsonGenerator {
    private String held;
    private final StringBuilder trailing = new StringBuilder();

    public FieldRenamingPrinter(Appendable stream) {
      super(stream);
    }
    
    @Override
    public void print(CharSequence fieldName) throws IOException {
      String text = fieldName.toString();
      if (held != null) {
        if ("\"".equals(text)) {
          trailing.append(text);
          return;
        }
        // A held "id" or "rev" is a field name only when the closing quote is followed by ':'.
        boolean isName = (trailing.toString() + text).startsWith("\":");
        super.print(isName ? "_" + held : held);
        if (trailing.length() > 0) {
          super.print(trailing.toString());
        }
        trailing.setLength(0);
        held = null;
      }
      if ("id".equals(text) || "rev".equals(text)) {
        held = text;
      } else {
        super.print(fieldName);
      }
    }
  }

  public static void mergeFromReadableDefault(Readable reader, Message.Builder builder)
      throws IOException {
    mergeFromReadable(reader, ExtensionRegistry.getEmptyRegistry(), builder);
  }
}
