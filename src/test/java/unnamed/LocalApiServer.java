package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.drake.net.NetConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The app's server on this machine, for tests: every request goes to the test's own handler, but the
 * ad layer's config fetch of a position that {@link TestAdPositions} gives, which it answers.
 */
public final class LocalApiServer {

    private final HttpServer server;

    private LocalApiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free localhost port that hands every request to handler. */
    public static LocalApiServer start(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (!TestAdPositions.answerConfigFetch(exchange, body)) {
                exchange.setStreams(new ByteArrayInputStream(body), null);
                handler.handle(exchange);
            }
        });
        server.start();
        return new LocalApiServer(server);
    }

    /** Starts the server and makes it the app's API (the manifest meta-data API_BASE_URL). */
    public static LocalApiServer startAsApiBaseUrl(HttpHandler handler) throws IOException {
        return useAsApiBaseUrl(start(handler));
    }

    /** Makes server the app's API (the manifest meta-data API_BASE_URL). */
    public static LocalApiServer useAsApiBaseUrl(LocalApiServer server) {
        ApplicationInfo info = appInfo();
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("API_BASE_URL", server.url("/"));
        return server;
    }

    /** Whether the test has set the app's API (API_BASE_URL). */
    public static boolean hasApiBaseUrl() {
        ApplicationInfo info = appInfo();
        return info.metaData != null && info.metaData.getString("API_BASE_URL") != null;
    }

    private static ApplicationInfo appInfo() {
        Context context = ApplicationProvider.getApplicationContext();
        return shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
    }

    /** The address of path on this server, path starting with "/". */
    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    /**
     * Sends Net's requests to this server whatever their host (the cloud's hosts too), keeping their
     * paths; answers Net's former client, for the test to put back.
     */
    public OkHttpClient routeNetHere() {
        OkHttpClient former = NetConfig.INSTANCE.getOkHttpClient();
        HttpUrl local = HttpUrl.get(url("/"));
        NetConfig.INSTANCE.setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .scheme(local.scheme()).host(local.host()).port(local.port()).build()).build())).build());
        return former;
    }

    public void stop() {
        server.stop(0);
    }

    /** The request's body as text. */
    public static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Answers the request with answer (200), or with an empty 404 when answer is null. */
    public static void answer(HttpExchange exchange, String answer) throws IOException {
        answerBytes(exchange, answer == null ? null : answer.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the request with bytes (200), or with an empty 404 when bytes is null. */
    public static void answerBytes(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }
}
