package unnamed;

public interface ResultListener {
    void onResult(AdDetailInfo adDetailInfo);
}
