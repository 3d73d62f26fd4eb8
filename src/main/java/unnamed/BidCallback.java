package unnamed;

/** Answers a request of the ad core (a bid, a pool or preload config): its result or why it failed. */
public interface BidCallback<T> {

    void onSuccess(T result);

    void onFail(String msg);
}
