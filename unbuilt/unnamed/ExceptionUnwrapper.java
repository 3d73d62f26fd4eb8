package unnamed;

/**
 * Returns the throwable held by an ErrorWrapper.
 */
public final class ExceptionUnwrapper {
    private ExceptionUnwrapper() {
        // Prevent instantiation
    }

    public static Throwable unwrap(ErrorWrapper wrapper) {
        return wrapper.getCause();
    }
}
