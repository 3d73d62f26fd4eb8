package com.talratra.guang.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stand-in for the device-id (OAID) helper of the maker's SDK over the phone makers' id service (not
 * served; a device service): no id service answers here, so a fetch ends in onError(-1).
 */
public class MiitHelper {

    private final ErrorListener listener;

    public MiitHelper(ErrorListener listener) {
        this.listener = listener;
    }

    public void fetch(Context context) {
        listener.onError(-1);
    }

    public interface ErrorListener {
        void onSuccess(@NonNull String oaid);

        void onError(int code);
    }
}
