package com.talratra.guang.convert;

/**
 * Stand-in for the request encoding of the maker's ad mediation SDK (not served; its keys cannot be
 * had): it hands back the text it is given.
 */
public class Convert {

    public static String encode(String text) {
        return text;
    }

    public static String signJson(org.json.JSONObject json) {
        return json.toString();
    }

    public static String signRequestBody(String body) {
        return body;
    }

    // (h5) ApiRequest reads the server's encoded answers
    public static String decode(String text) {
        return text;
    }
}
