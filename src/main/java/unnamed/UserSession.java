package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/** The account layer's signed-in user, a service found through ServiceLocator (written from its callers). */
public class UserSession {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
