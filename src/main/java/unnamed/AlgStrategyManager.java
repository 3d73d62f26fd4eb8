package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * The client side of the server's algorithm strategy (written from its callers): each time a
 * position's config asks for it, execute() counts one operation; every config request tells the
 * server that count. The count lasts across starts.
 */
public class AlgStrategyManager {

    private static final String STORE = "alg_strategy";
    private static final String KEY_COUNT = "operation_count";
    private static final AlgStrategyManager INSTANCE = new AlgStrategyManager();

    public static AlgStrategyManager getInstance() {
        return INSTANCE;
    }

    public synchronized long getOperationCount() {
        return store().getLong(KEY_COUNT, 0L);
    }

    public synchronized void execute() {
        store().put(KEY_COUNT, getOperationCount() + 1);
    }

    private static SPUtils store() {
        return SPUtils.getInstance(STORE);
    }
}
