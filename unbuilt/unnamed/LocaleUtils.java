package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.util.Locale;

public class LocaleUtils {

    private static final String PREF_LANGUAGE_KEY = StringDecoder.decode("");
    private static final String PREF_DEFAULT_LOCALE_VALUE = StringDecoder.decode("");

    private LocaleUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    private static boolean contentEquals(CharSequence charSequence, CharSequence charSequence2) {
        if (charSequence == charSequence2) {
            return true;
        }
        if (charSequence == null || charSequence2 == null) {
            return false;
        }
        int length = charSequence.length();
        if (length != charSequence2.length()) {
            return false;
        }
        if (charSequence instanceof String && (charSequence2 instanceof String)) {
            return charSequence.equals(charSequence2);
        }
        for (int i = 0; i < length; i++) {
            if (charSequence.charAt(i) != charSequence2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static void updateLocale(@NonNull Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale2 = configuration.locale;
        if (contentEquals(locale2.getLanguage(), locale.getLanguage()) && contentEquals(locale2.getCountry(), locale.getCountry())) {
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    private static void resetLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Locale locale = Locale.getDefault();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static void setAppLocale(Context context, int i, int i2) {
        if (i >= 0) {
            setLocale(context, LocaleParser.parse(i));
            return;
        }
        if (i2 >= 0) {
            setLocale(context, LocaleParser.parse(i2));
        } else {
            resetLocale(context);
        }
    }


    private static void setLocale(@NonNull Context context, @NonNull Locale locale) {
        saveLocale(context, locale, false);
    }

    private static void saveLocale(@NonNull Context context, @NonNull Locale locale, boolean followSystem) {
        if (followSystem) {
            PreferenceStore2.save(context, PREF_LANGUAGE_KEY, PREF_DEFAULT_LOCALE_VALUE);
        } else {
            String lang = locale.getLanguage();
            String country = locale.getCountry();
            PreferenceStore2.save(context, PREF_LANGUAGE_KEY, lang + StringDecoder.decode("") + country);
        }
        updateLocale(context, locale);
    }
}
