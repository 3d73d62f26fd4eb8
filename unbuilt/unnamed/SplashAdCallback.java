package unnamed;

public interface SplashAdCallback extends AdLifecycleListener {
}
