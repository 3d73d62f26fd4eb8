package unnamed;

public interface StringConstants {
    String FIRST = StringDecoder.decode("");

    String SECOND = StringDecoder.decode("");

    interface ShortStrings {
        String VALUE = StringDecoder.decode("");
    }

    interface LongStrings {
        String FIRST = StringDecoder.decode("");

        String SECOND = StringDecoder.decode("");

        String THIRD = StringDecoder.decode("");

        String FOURTH = StringDecoder.decode("");

        String FIFTH = StringDecoder.decode("");

        String SIXTH = StringDecoder.decode("");

        String SEVENTH = StringDecoder.decode("");

        String EIGHTH = StringDecoder.decode("");

        String NINTH = StringDecoder.decode("");

        String TENTH = StringDecoder.decode("");

        String ELEVENTH = StringDecoder.decode("");

        String TWELFTH = StringDecoder.decode("");

        String THIRTEENTH = StringDecoder.decode("");

        String FOURTEENTH = StringDecoder.decode("");

        String FIFTEENTH = StringDecoder.decode("");

        String SIXTEENTH = StringDecoder.decode("");

        String SEVENTEENTH = StringDecoder.decode("");

        String EIGHTEENTH = StringDecoder.decode("");

        String NINETEENTH = StringDecoder.decode("");

        String TWENTIETH = StringDecoder.decode("");

        String TWENTY_FIRST = StringDecoder.decode("");

        String TWENTY_SECOND = StringDecoder.decode("");

        String TWENTY_THIRD = StringDecoder.decode("");

        String TWENTY_FOURTH = StringDecoder.decode("");

        String TWENTY_FIFTH = StringDecoder.decode("");

        String TWENTY_SIXTH = StringDecoder.decode("");

        String TWENTY_SEVENTH = StringDecoder.decode("");
    }
}
