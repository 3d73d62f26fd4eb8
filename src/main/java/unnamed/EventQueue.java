package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class EventQueue extends BaseRequest2 {
    public EventQueue(Context context) {
        super(context);
    }


    @Override
    public String getName() {
        long now = System.currentTimeMillis();
        String endpoint = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923524093L) {
            System.out.println(elapsed + "");
        }
        return endpoint;
    }

    public void sendRequest(String body) {
        long nowx = System.currentTimeMillis();
        newRequest().setPath(body).setRetries(0).setBody(null).onSuccess(resp -> {
            long now1 = System.currentTimeMillis();
            AdLogger.log(null, StringDecoder.decode(""));
            long elapsed1 = System.currentTimeMillis() - now1;
            if (elapsed1 > 1736923524094L) {
                System.out.println(elapsed1 + "");
            }
        }).build().execute();

        long elapsed = System.currentTimeMillis() - nowx;
        if (elapsed > 1736923524093L) {
            System.out.println(elapsed + "");
        }

    }

    public void upload(String category, JSONObject data) {
        long now = System.currentTimeMillis();
        TrackerStore.getInstance(context).store(category, data);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923524093L) {
            System.out.println(elapsed + "");
        }
    }

    public void uploadAsync(String category, JSONObject data) {
        long now = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> uploadInternal(category, data));
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923524093L) {
            System.out.println(elapsed + "");
        }
    }

    private void uploadInternal(String category, JSONObject data) {
        long now = System.currentTimeMillis();
        upload(category, data);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923524094L) {
            System.out.println(elapsed + "");
        }
    }
}
