package unnamed;

import java.lang.reflect.Field;

/** DoubleClickGuard keeps its last click for the whole run, while each test's clock starts again. */
public final class TestClickGuard {
    private TestClickGuard() {
    }

    /** Lets the next click through. */
    public static void reset() throws Exception {
        Field lastClickTime = DoubleClickGuard.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0L);
    }
}
