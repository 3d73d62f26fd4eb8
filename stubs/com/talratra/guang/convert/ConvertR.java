package com.talratra.guang.convert;

/**
 * Stand-in for the maker's mediation SDK's RSA decryption of server answers (not served; the
 * private key cannot be had): it hands back the text it is given.
 */
public class ConvertR {

    public static String decryptByPrivate(String text, String privateKey) {
        return text;
    }
}
