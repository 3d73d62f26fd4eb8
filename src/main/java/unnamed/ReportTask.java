package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable {
    private final long timestamp;
    private final int count;

    public ReportTask(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (timestamp >= 0) {
                sendReport();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533880L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    private void sendReport() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject msg = new JSONObject();
        try {
            msg.put(StringDecoder.decode(""), timestamp);
            msg.put(StringDecoder.decode(""), count);
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + timestamp + StringDecoder.decode("") + count);
            EventReporter.getInstance().reportEvent(StringDecoder.decode(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923533880L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }
}
