// Stands in for LitePal's org.litepal.crud.callback.SaveCallback (LitePal is not served): told on
// the main thread whether an asynchronous save wrote its row.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
