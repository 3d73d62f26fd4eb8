package unnamed;

import android.os.Bundle;

/**
 * Written from its caller (RewardVideoAdAdapter.onRewardArrived): the reward that a CSJ reward video's
 * arrival bundle tells (name, amount, error code and message), read when it arrives.
 */
public final class RewardArrivalInfo {

    private static final String KEY_NAME = "reward_extra_key_reward_name";
    private static final String KEY_AMOUNT = "reward_extra_key_reward_amount";
    private static final String KEY_ERROR_CODE = "reward_extra_key_error_code";
    private static final String KEY_ERROR_MSG = "reward_extra_key_error_msg";

    private final String rewardName;
    private final int rewardAmount;
    private final int code;
    private final String message;
    private final long timestamp = System.currentTimeMillis();

    public RewardArrivalInfo(Bundle extra) {
        Bundle bundle = extra != null ? extra : new Bundle();
        rewardName = bundle.getString(KEY_NAME, "");
        rewardAmount = bundle.getInt(KEY_AMOUNT, 0);
        code = bundle.getInt(KEY_ERROR_CODE, 0);
        message = bundle.getString(KEY_ERROR_MSG, "");
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
