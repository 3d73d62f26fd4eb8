package unnamed;

import com.talratra.guang.base.log.LogConfigE;

/** The ad layer's log switches (AppInitializer: the app's own, or ChannelProvider's defaults). */
public class LogSwitchManager {

    private static final LogSwitchManager INSTANCE = new LogSwitchManager();
    private LogConfigE[] configs = new LogConfigE[0];

    public static LogSwitchManager getInstance() {
        return INSTANCE;
    }

    public void setConfigs(LogConfigE[] configs) {
        this.configs = configs == null ? new LogConfigE[0] : configs;
    }
}
