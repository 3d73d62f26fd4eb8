package unnamed;

public interface Callbacks extends Notifier {
    interface ResultListener {
        void onResult(boolean result);
    }
}
