package unnamed;

/** ValueConverter's primary converter (each kind of ad object is read the same way). */
public class PrimaryValueHandler implements ValueHandler {
}
