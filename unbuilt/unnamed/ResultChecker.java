package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class ResultChecker extends BaseResultChecker {
    @Override
    public boolean isSuccessResponse(Context context, String response) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(success)) {
                result =  false;
            } else {
                result = success.equals(StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1736923533841L) {
            System.out.println(duration + "");
        }

        return result;
    }
}
