package unnamed;

public interface BiddingApi extends BiddingBase {
}
