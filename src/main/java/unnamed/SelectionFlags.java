package unnamed;

public interface SelectionFlags {
    int NONE = 0;
    @Deprecated
    int LEGACY_MODE = 1 << 1;
    int MULTI_MODE = 1 << 2;
    int ALL_MODE = 1 << 3;
}
