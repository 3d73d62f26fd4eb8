package unnamed;

public final class Stubs {
    public static void noOp() {}
}
