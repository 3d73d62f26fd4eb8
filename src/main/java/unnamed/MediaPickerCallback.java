package unnamed;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

/**
 *
 * 媒体选择回调
 *
 */
@Deprecated
public interface MediaPickerCallback {

    void onMediaSelected(Context context, boolean isAdd, int mediaCount, LocalMedia media,
                         ResultCallback<LocalMedia, ?> resultCallback);

}
