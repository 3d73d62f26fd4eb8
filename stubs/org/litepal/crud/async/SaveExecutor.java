// Stands in for LitePal's org.litepal.crud.async.SaveExecutor (LitePal is not served): the save that
// LitePalSupport.saveAsync() runs on a background thread; its listener is told the result on the
// main thread, at once when the save is already done.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {
    private SaveCallback callback;
    private Boolean result;

    public void listen(SaveCallback callback) {
        this.callback = callback;
        if (result != null) callback.onFinish(result);
    }

    /** Called on the main thread once the save has run. */
    public void finish(boolean success) {
        result = success;
        if (callback != null) callback.onFinish(success);
    }
}
