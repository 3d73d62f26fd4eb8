package unnamed;

/** What the app gate's caller hands on to the screen that the gate opens (AppGate.attach). */
public interface GateCallback {
}
