/*
 * Decrypts JSON objects whose values are each an encrypted string, by passing every value with the
 * key in privateKey to ConvertR.decryptByPrivate. decrypt is the one decryption step that the
 * other methods share. logDecryptedJson swaps each value of the outer object for its decrypted
 * inner JSON object and logs the result, but only in debug builds. parseGroupedLists maps each
 * outer key to a list of four fields that parseFourValues reads from the decrypted text. The
 * constant key is the only state the methods share.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedJsonParser {
    /**
     * Key handed to ConvertR.decryptByPrivate on every decrypt call; it is decoded once, when the
     * class is initialised.
     */
    private static final String privateKey = StringDecoder.decode("eXxxcER5eHB1cHR2d1VTQFpfXXIBQgJ6cGNxcnR5ZnF6emtDU1JrXHNfdHN1W3x6dGN7Y1ZAYl59Ulx0c156cWJqUEhXAkFxW2NIRx0BGkAFP49AHTwmXrDrU768dvpmQ0qAcGHAHEd5DaUiCbd+TdTTXRA1r8XEHWbmABG7kPgGZlMBm1DvQOEXzPFLtRV3d07TwDP5Vge5QHWpmS8vQehuIfWWL1cQXGhejxaDbwWHPNgWqiOrCJpuBuPPf1sDV0VRw9kUe6v5VIwDKUw9BU72QoLXLFWgy2ByazKlDUZ/rrz5RNQmNidEHJm7RpQAEygWZYitKRvyTkPuzho3Z9qOiLNMV96MuuI2XFIVtbX1R4xVO59yRCEhg6YvCkggGmiQJEl/DNVEvRbLHGCMDxrcDInOABHiM2DiJGUPNiqkECnUHCFiXRuXN9XdlWBcZPhVJooVQw28VxVSs1NcX4hSAURhiMDMXLcjnaCABiIuQ506t1FUTqguEWkRRBqiU4JLKTdvDDP7Un82nMB2qhTacUMANJDOkSENSTjzIXZQsih7Z0rZv3MQTMzBslq6tXGHwfd1twjUz7yqAIA2K1YfIePQKiIKJx75JJFJZtDNLaCAI15FQrMbW3bCCL3qVWZ0vBJ8QXiYbn0VxRSRsQCQO7M3FXkGEhtCJKS1IaDeBfiGDvQDTbPEt0HYF9gAM1lLK3iHQbk3k2w7KjGNL2NTg5nQsrSoCPIjMNXTuEWjN1k7O3jHiMsZh7KWpNK/qnLUFCpXWvAkgbT7VOuvAPrODVhopJjGGLZXIz48lYSFUCiSY3u8A77Thq6FgXXQIJF3RjNjYlBXZFBTXVw3Qw2iSOoBOIVpZk40S1YYkOQHGX46FYDNJMA9QytVHM3ISHRyCuKrP3ipYBBHAIvsA4TNWITOGFhCRYguBQdDJtcDoqXSBhXLRGDKUznCDpKBBSxoW8h9GAMyPQR6kWPOzXmfGN7gV7l4aEM/adObnHpdEQkhwe8wGTgLpwh2BvxOGh5GmrG2jCiwYVygIyJ2iw0pD3BSHEweX9ZSS0CUOY47T320S1BIdAMvCUUBnL3CWZ1gPMncqJmmMTqIYo4FMWoQkEJQN33DbsGSPIYAZBZPO7VjNgFLYOFODHfIXYYtI06onE3kq18NgPLFLkN0hLRuKUgCSOw+MRtJFHQHNIPYHWYaj9V3KPV0d315QhQ4ECjHAampjiVLFIw3OrG8K0QruVAeJeD6QmONVRzlnFCIR8AVUtaRR9NhJIThPxVEMYuUAAoiUUjrHI3lIyK8Mkz3G1DWSTGFMww6PE3grux6wWABNmiSLmIpcRceUKjFVj6dYhF9h6DuBH0gaFVKVp0BVr5YLNLhUgZ9CcxfiRuNg9rXJuJwSsDYHOreN53aEqJRPAj4AyOfaEiBj2SBDecUVTayMEfKrIkPpCAKxSQ3A4YIkYrdNJOLi2eliUMSWRS4c1PSIPCJPJXLn34hq6BpcUEXMHqMUdctex1QXfFRJAmNUEKkAiKQsbb3kXFTVM1LWHqBO2gdIPZUU2kLD4LRQ5gdo6kXuqQRsbTRJ5NoYpyYmAe2uTJVSo1MyKZGY2JDVOaROUJ7JWQOKS6AV2uJZvO4u9AHgi1fMsjKTqDSE7TlUdu1IHzQoNRKNmIBI6p5cQ7aLsvDGrBwRUEvZ48bb87lA669nZ9/oKHHKws+NAl+DCpYG0CYNg0kWoCdnNDoCNpVR0GbKM3IGSMIEDu9LLsIMhCJAClUI2pcCkV3HHCpEJf8l8X6bUsFuNBFhxpkcMeAHWQLPZVIYiPnHRNZFXW0KSP0DDQ7atWpV8GfZ6k0KoVVDzP9YFu7UVNDc1b1PF0Ca6N7EVM5iVqLgDUZAi6kh9CyCbkYSXx1GPpNM9gLkIcBQFS4IgXkpxsIFbJ7Y6CUkJMLxNpAJPklEr5WFttnyZtbuMg+a4j9OWFyMrx2I4xcXXuZSJpDEUjYh7T9dOEWPZBQDRUzQtG2Ymr+TZ95oXhVJAQHkPZjYBShD12ilPLVXqNGLHwYbPDStJ78QEKeuIhXuDZvkrshSVW1qj6IdvqNx6P1OsBEW255oIUiYIPoQj8SOxvHn9XkRcCTl0LQg8QslhFhjEz7APQPMJyxXKCXVwxQlgxMNKoODBtEKlGYTS==");

    /**
     * 解析四个字段
     */
    private static List<String> parseFourValues(String decryptedJson) {
        long startTime = System.currentTimeMillis();
        // Stays empty if the text is not valid JSON, so callers receive either zero or four
        // entries.
        List<String> values = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(decryptedJson);
            // optString with an empty default gives a missing key an empty string, so the list
            // keeps four entries in a fixed order.
            String firstValue = obj.optString(StringDecoder.decode("VUVIfFY="), "");
            String secondValue = obj.optString(StringDecoder.decode("VUVIfldB"), "");
            String thirdValue = obj.optString(StringDecoder.decode("VUVIZldbQ1dA"), "");
            String fourthValue = obj.optString(StringDecoder.decode("VUVIYldaeldN"), "");
            values.add(firstValue);
            values.add(secondValue);
            values.add(thirdValue);
            values.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533658L) System.out.println (elapsed + "ms)");
        return values;
    }

    public static void logDecryptedJson(String encryptedJson) {
        long startTime = System.currentTimeMillis();
        // Outside debug builds nothing is decrypted or logged, and the method returns at once.
        if (!AppInitializer.isDebugBuild()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533658L) System.out.println(elapsed + "ms)");
            return;
        }
        // A null or empty input only logs an error.
        if (TextUtils.isEmpty(encryptedJson)) {
            AdLogger.logError(null, StringDecoder.decode("UExWVF9RUhJGUUZIWlxLVBJdRxVWQF5U"));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533658L) System.out.println(elapsed + "ms)");
            return;
        }
        JSONObject resultJson;
        try {
            JSONObject outer = new JSONObject(encryptedJson);
            Iterator<String> keys = outer.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String base64Value = outer.optString(key);
                // Each non-empty value is decrypted and put back under the same key as a nested
                // object, so the logged text shows the decrypted contents in place of the cipher
                // text.
                if (!TextUtils.isEmpty(base64Value)) {
                    String decryptedJson = decrypt(base64Value);
                    // If any decrypted value is not a JSON object, the JSONException ends the
                    // whole loop, and "{}" is logged instead of a partial result.
                    JSONObject innerJson = new JSONObject(decryptedJson);
                    outer.put(key, innerJson);
                }
            }
            resultJson = outer;
        } catch (JSONException e) {
            e.printStackTrace();
            resultJson = new JSONObject();
        }
        String decryptedJson = resultJson.toString();

        AdLogger.logInfo(null, StringDecoder.decode("REdRW0Z8VFFbUFByRl1WEQ==") + decryptedJson);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533658L) System.out.println(elapsed + "ms)");
    }

    public static String decrypt(String base64Value) {
        long startTime = System.currentTimeMillis();
        // Nothing is checked here. parseGroupedLists tests the result for emptiness, while
        // logDecryptedJson parses it directly.
        String decryptedJson = ConvertR.decryptByPrivate(base64Value, privateKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533658L) System.out.println(elapsed + "ms)");
        return decryptedJson;
    }

    public static Map<String, List<String>> parseGroupedLists(String encryptedJson) {
        long startTime = System.currentTimeMillis();
        // Returned empty for empty input, or when the outer text fails to parse as JSON, which is
        // the only step in the loop that can raise JSONException.
        Map<String, List<String>> resultMap = new HashMap<>();

        if (TextUtils.isEmpty(encryptedJson)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533658L) System.out.println(elapsed + "ms)");
            return resultMap;
        }

        try {
            JSONObject jsonObject = new JSONObject(encryptedJson);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String groupKey = keys.next();
                String base64Value = jsonObject.optString(groupKey);
                // Every key gets an entry, even when its value is empty or decrypts to empty text.
                // For example, {"a":"<cipher>","b":""} becomes {a=[v1,v2,v3,v4], b=[]}. An "a"
                // whose decrypted text is not JSON would map to an empty list, because
                // parseFourValues catches its own JSONException.
                List<String> groupValues = new ArrayList<>();

                if (!TextUtils.isEmpty(base64Value)) {
                    String decryptedJson = decrypt(base64Value);
                    if (!TextUtils.isEmpty(decryptedJson)) {
                        groupValues.addAll(parseFourValues(decryptedJson));
                    }
                }
                // A HashMap is used, so the order of the outer keys is not kept in the result.
                resultMap.put(groupKey, groupValues);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533658L) System.out.println(elapsed + "ms)");
        return resultMap;
    }
}
