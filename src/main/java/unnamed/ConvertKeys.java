package unnamed;

public class ConvertKeys {

    // Shared Preferences名称
    public static final String SP_NAME_CLICK_ID = "sp_name_bd_convert_click_id";
    public static final String SP_NAME_HUME_SDK = "sp_name_bd_convert_hume_sdk";

    // Click ID相关键名
    public static final String CLICK_ID_KEY = "click_id";
    public static final String CLICK_ID_KEY_ALT = "click_id";
    public static final String CLICK_ID_KEY_2 = "click_id";

    // Click ID Nature相关键名
    public static final String CLICK_ID_NATURE_KEY = CLICK_ID_KEY + "_nature";
    public static final String CLICK_ID_NATURE_ALT_KEY = CLICK_ID_KEY + "_nature";

    // Click ID Source相关键名
    public static final String CLICK_ID_SOURCE_KEY = CLICK_ID_KEY + "_source";
    public static final String CLICK_ID_SOURCE_ALT_KEY = CLICK_ID_KEY + "_source";
    public static final String CLICKID_SOURCE_KEY = "clickid_source";

    // Hume Channel ID相关键名
    public static final String HUME_CHANNEL_ID_ALT_KEY = "hume_channel_id";
    public static final String HUME_CHANNEL_ID_KEY = HUME_CHANNEL_ID_ALT_KEY;

    // Client Anpi/Tun相关键名
    public static final String CLIENT_ANPI_KEY = "client_anpi";
    public static final String CLIENT_TUN_KEY = "client_tun";

    // 其他界面跳转相关键名
    public static final String INTENT_EXTRA_KEY_ALT = "intent_extra";
    public static final String INTENT_EXTRA_KEY = INTENT_EXTRA_KEY_ALT;
    public static final String OPEN_URL_KEY = "open_url";
    public static final String HAS_READ_KEY = "has_read";
    public static final String HAS_CLICKID_KEY = "has_clickid";

    // 跳跃界面相关
    public static final String TRANSITION_ACTIVITY_OPEN_KEY = "transition_activity_open";


    public static final int DEFAULT_FLAG = 1;
}
