package unnamed;

import java.util.Locale;

public class LocaleParser {

    public static Locale getLocale(int languageType) {
        switch (languageType) {
            case 1:
                return Locale.TRADITIONAL_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 3:
                return Locale.KOREA;
            case 4:
                return Locale.GERMANY;
            case 5:
                return Locale.FRANCE;
            case 6:
                return Locale.JAPAN;
            case 7:
                return new Locale(StringDecoder.decode("Qlw="));
            case 8:
                return new Locale(StringDecoder.decode("UUY="), StringDecoder.decode("cWY="));
            case 9:
                return new Locale(StringDecoder.decode("REE="), StringDecoder.decode("ZGE="));
            case 10:
                return new Locale(StringDecoder.decode("VUc="), StringDecoder.decode("dXA="));
            case 11:
                return new Locale(StringDecoder.decode("RkA="), StringDecoder.decode("Rmdt"));
            case 12:
                return new Locale(StringDecoder.decode("V0Y="), StringDecoder.decode("RnZi"));
            case 13:
                return new Locale(StringDecoder.decode("X14="), StringDecoder.decode("Rn5i"));
            default:
                return Locale.CHINESE;
        }
    }

}
