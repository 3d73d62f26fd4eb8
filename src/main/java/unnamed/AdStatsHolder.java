package unnamed;

/**
 * 统计数据的容器
 */
public class AdStatsHolder {

    /** 下载速度的一次快照 */
    public interface SpeedSnapshot {
    }
}
