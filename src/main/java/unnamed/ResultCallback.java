package unnamed;

/**
 * Told how a step ended: with its result S or its error F (which may be null), or, for an ad SDK's
 * start, whether it succeeded with its message. Each caller overrides the calls it hears.
 */
public interface ResultCallback<S, F> {

    default void onSuccess(S result) {
    }

    default void onFailure(F error) {
    }

    default void onResult(boolean success, String message) {
    }
}
