package unnamed;

public interface PermissionCallback {
    void onGranted();

    /** The permission flow's progress: 0 its dialog shows, 1 granted, 2 denied. */
    default void onStateChanged(int state) {
    }

    default void onDenied() {
    }
}
