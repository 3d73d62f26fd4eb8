package unnamed;

/**
 * Told whether a step (such as an ad SDK's start) succeeded, with its message.
 */
public interface ResultCallback {

    void onResult(boolean success, String message);
}
