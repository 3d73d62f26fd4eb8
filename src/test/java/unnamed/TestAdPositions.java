package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.RequestQueue;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The ad positions' config for tests, as the server would give it: a position filled by one ad
 * source (a platform's code id of a kind), by several in order, or by none. A local server (the
 * app's API_BASE_URL unless the test set its own) answers the ad layer's config fetch with it.
 */
public class TestAdPositions {

    private static final Map<String, PositionConfigBean> SERVED = new ConcurrentHashMap<>();
    private static final Set<Object> IN_FLIGHT = ConcurrentHashMap.newKeySet();
    private static Context watchedApp;
    private static LocalApiServer server;
    private static RequestQueue watchedQueue;

    /**
     * The ad layer's start as the app makes it (AdSdkInitializer.init), with the platforms' app ids
     * the server's ad config gives; the local server then answers the config fetches.
     */
    public static void startAds(AdConfig2... platforms) {
        sourceIds(platforms);
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        answerFetches();
    }

    /**
     * Runs the main looper's clock for millis, a slice at a time, letting the ad layer's work on
     * other threads (config fetches, background tasks) end before the clock goes on.
     */
    public static void runFor(long millis) {
        awaitFetches();
        for (long left = millis; left > 0; left -= 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
            awaitFetches();
        }
    }

    /** The platforms' app ids, as the server's ad config gives them (AdSdkManager registers them at the ad layer's start). */
    public static void sourceIds(AdConfig2... platforms) {
        java.util.List<com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig> ids = new ArrayList<>();
        for (AdConfig2 platform : platforms) {
            com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig id = new com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig();
            id.platform = platform.getSdkTag();
            id.appId = "5001";
            ids.add(id);
        }
        AdConfigManager.getInstance().setSourceConfigs(ids);
    }

    /** One ad source: the platform (its sdk tag), its code id and the kind of ad. */
    public static PositionConfigBean.PositionConfigItem source(AdConfig2 platform, String codeId, AdSourceType type) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform.getSdkTag());
        item.setAdId(codeId);
        item.setAdPositionType(type.ordinal());
        return item;
    }

    /** The position of the given kind, filled by the given sources in order. */
    public static void give(String positionId, AdSourceType type, PositionConfigBean.PositionConfigItem... sources) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId(positionId);
        bean.setAdPositionType(type.ordinal());
        bean.setAdConfig(new ArrayList<>(Arrays.asList(sources)));
        serve(bean);
    }

    /** The position filled by one source: the platform's code id, of the given kind. */
    public static void give(String positionId, AdConfig2 platform, String codeId, AdSourceType type) {
        give(positionId, type, source(platform, codeId, type));
    }

    /** The position with no ad source, so it loads no ad. */
    public static void none(String positionId) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId(positionId);
        serve(bean);
    }

    private static void serve(PositionConfigBean bean) {
        answerFetches();
        AdWorker.putPositionConfig(bean);
        SERVED.put(bean.getVAdPosId(), bean);
    }

    /**
     * Makes the local server answer the ad layer's config fetches (the app's API_BASE_URL unless the
     * test set its own): a position given here gets its config, any other request a 404.
     */
    public static void answerFetches() {
        try {
            if (server == null) {
                server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange, null)); // config fetches answered by LocalApiServer
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (!LocalApiServer.hasApiBaseUrl()) {
            LocalApiServer.useAsApiBaseUrl(server);
        }
        Context context = ApplicationProvider.getApplicationContext();
        if (context != watchedApp) {
            // a new test: requests of the tests before it are no longer waited for, and the positions
            // they gave are no longer served nor kept in the ad layer's memory (which outlives a test)
            watchedApp = context;
            IN_FLIGHT.clear();
            for (String positionId : SERVED.keySet()) {
                PositionConfigBean none = new PositionConfigBean();
                none.setVAdPosId(positionId);
                AdWorker.putPositionConfig(none);
            }
            SERVED.clear();
        }
        RequestQueue queue = QueueProvider.getQueue(context);
        if (queue != watchedQueue) {
            watchedQueue = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) IN_FLIGHT.add(request);
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) IN_FLIGHT.remove(request);
            });
        }
    }

    /**
     * Answers the request if it is the ad layer's config fetch (an AdConfigRequest) of a position
     * given here, with its config (NetProtobuf.Response holding an AdConfigResp); else answers nothing.
     */
    static boolean answerConfigFetch(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws IOException {
        PositionConfigBean bean = null;
        try {
            bean = body.length == 0 ? null : SERVED.get(AdConfigProto.AdConfigRequest.parseFrom(body).getPosition().toStringUtf8());
        } catch (IOException notAConfigFetch) {
            // another request of the app
        }
        if (bean == null) {
            return false;
        }
        AdConfigProto.AdConfigResp.Builder resp = AdConfigProto.AdConfigResp.newBuilder()
                .setVAdPosId(bean.getVAdPosId()).setAdPositionType(bean.getAdPositionType());
        for (PositionConfigBean.PositionConfigItem item : bean.getAdConfig() == null
                ? new ArrayList<PositionConfigBean.PositionConfigItem>() : bean.getAdConfig()) {
            resp.addAdConfig(AdConfigProto.AdConfigItem.newBuilder().setAdPlatform(item.getAdPlatform())
                    .setAdId(item.getAdId()).setAdPositionType(item.getAdPositionType()));
        }
        LocalApiServer.answerBytes(exchange, NetProtobuf.Response.newBuilder().setData(resp.build().toByteString()).build().toByteArray());
        return true;
    }

    /**
     * Runs the main looper until the ad layer's work on other threads has ended and been delivered
     * (at most 10 s): every request of its queue answered, its background executor's tasks run, and
     * nothing of theirs left due on the main looper.
     */
    public static void awaitFetches() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch drained = new CountDownLatch(1);
            BackgroundExecutor.execute(drained::countDown);
            try {
                drained.await(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
                if (IN_FLIGHT.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle()) {
                    return;
                }
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
