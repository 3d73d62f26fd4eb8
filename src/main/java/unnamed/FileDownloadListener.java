package unnamed;

import java.io.File;

public interface FileDownloadListener {

    /**
     * 开始下载
     */
    void onStart();

    /**
     * 成功接口
     */
    void onSuccess(File file);

    /**
     * 失败接口
     */
    void onError(Throwable ex);

}
