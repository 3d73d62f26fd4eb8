package unnamed

import com.brimelor.base.tc.DetectResponse
import com.luck.picture.lib.MediaExecError

/** The end of [com.luck.picture.lib.MediaExecuteHelper.execMedia]: the faces found in the picked media, or its failure. */
interface MediaExecCallback {
    fun onSuccess(datas: DetectResponse)
    fun onFailed(error: MediaExecError = MediaExecError())
}
