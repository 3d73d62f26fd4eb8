package unnamed;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import unnamed.MediaSelector.ResultListener;

@Deprecated
public interface LocalMediaHandler {

    void process(Context args, ArrayList<LocalMedia> localMedias, ResultListener<ArrayList<LocalMedia>> localMediaFolderListener);
}
