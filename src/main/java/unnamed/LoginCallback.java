package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/** Told how a login or a user request ended. */
public interface LoginCallback {

    void onSuccess(UserInfo userInfo);

    void onFail(String message);
}
