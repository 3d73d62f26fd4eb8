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
    public FieldRenamingPrinter(Appendable stream) {
      super(stream);
    }
    
    @Override
    public void print(CharSequence fieldName) throws IOException {
      if ("id".equals(fieldName)) {
        super.print("_id");
      } else if ("rev".equals(fieldName)) {
        super.print("_rev");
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
