package unnamed;

/** ValueConverter's tertiary converter (each kind of ad object is read the same way). */
public class TertiaryValueHandler implements ValueHandler {
}
