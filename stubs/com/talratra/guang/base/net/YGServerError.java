package com.talratra.guang.base.net;

import com.android.volley.VolleyError;

/**
 * Stand-in for the server error of the maker's ad mediation SDK's requests (not served): an
 * answer that came with an error code and message in its body.
 */
public class YGServerError extends VolleyError {

    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
