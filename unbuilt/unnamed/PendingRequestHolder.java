package unnamed;

import android.util.Pair;

public class PendingRequestHolder {

  private static volatile PendingRequestHolder instance;

  private Pair<String, Class<? extends WebViewHolder>> pendingPair;
  private PendingTarget pendingTarget;

  public Pair<String, Class<? extends WebViewHolder>> takePendingPair() {
    long startTime = System.currentTimeMillis();
    Pair<String, Class<? extends WebViewHolder>> p = pendingPair;
    pendingPair = null;
    logElapsed(startTime);
    return p;
  }

  public PendingTarget takePendingTarget() {
    long startTime = System.currentTimeMillis();
    PendingTarget t = pendingTarget;
    pendingTarget = null;
    logElapsed(startTime);
    return t;
  }

  public void setPendingPair(String swKey, Class<? extends WebViewHolder> holderClass) {
    long startTime = System.currentTimeMillis();
    this.pendingPair = new Pair<>(swKey, holderClass);
    logElapsed(startTime);
  }

  public void setPendingTarget(PendingTarget target) {
    long startTime = System.currentTimeMillis();
    this.pendingTarget = target;
    logElapsed(startTime);
  }

  public static PendingRequestHolder getInstance() {
    long startTime = System.currentTimeMillis();
    if (instance == null) {
      synchronized (PendingRequestHolder.class) {
        if (instance == null) {
          instance = new PendingRequestHolder();
        }
      }
    }
    PendingRequestHolder result = instance;
    logElapsed(startTime);
    return result;
  }

  private static void logElapsed(long startTime) {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1736923533863L) {
      System.out.println(elapsed + "ms)");
    }
  }
}
