package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

/**
 * 微信回调接口
 */
public interface WxResponseListener {
    void onRequest(ConnectionSettings success);
    void onUserInfo(UserInfo msg);
    void onResp(BaseResp resp);
}
