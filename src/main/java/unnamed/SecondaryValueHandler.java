package unnamed;

/** ValueConverter's secondary converter (each kind of ad object is read the same way). */
public class SecondaryValueHandler implements ValueHandler {
}
