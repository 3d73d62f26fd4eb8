package unnamed;

public class ModeFlags {
    public static final int MODE_PRIMARY = 0b0000_0001;
    public static final int MODE_SECONDARY = 0b0000_0010;
}
