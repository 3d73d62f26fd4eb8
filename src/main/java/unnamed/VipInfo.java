package unnamed;

/** A membership as the purchase service keeps it: the account and when it expires. */
public class VipInfo {

    private String accountName;
    private long vipExpire;

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setVipExpire(long vipExpire) {
        this.vipExpire = vipExpire;
    }
}
