package unnamed;

public interface AdCallback {
    void onComplete();
}
