package unnamed;

/** A membership state to check (AppInitializer.checkVipState): whether the user is a member and until when. */
public class VipState {
    public boolean vip;
    public long expireTime;
}
