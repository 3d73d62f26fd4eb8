package unnamed;

import android.os.SystemClock;

/**
 * 下载网速测速器，基于字节数和时间进行计算
 * 字节/毫秒 与 KB/秒 数值相同
 */
public class SpeedMeter implements SpeedMeterApi.SpeedCounter, SpeedMeterApi.SpeedSampler {

    private long startTime;
    private int minIntervalMs = 1000;
    private long startBytes;
    private long lastTickTime;
    private long lastBytes;
    private int speed;

    /**
     * <p>开启测速，并指定初始已下载字节数</p>
     *
     * @param initialBytes 开始时已经下载的字节数
     */
    @Override
    public void start(long initialBytes) {
        startTime = SystemClock.uptimeMillis();
        startBytes = initialBytes;
    }

    /**
     * <p>结束测速，并指定当前已下载字节数</p>
     *
     * @param finalBytes 结束时一共下载的字节数，包含开始时已下载的
     */
    @Override
    public void end(long finalBytes) {
        if(startTime <= 0){
            return;
        }
        long bytes = finalBytes - startBytes;
        long duration = 0;
        lastTickTime = duration;
        duration = SystemClock.uptimeMillis() - startTime;
        if(duration <= 0){
            speed = (int) bytes;
        }else{
            speed = (int)(bytes / duration);
        }
    }

    /**
     * 获取当前网速
     *
     * @return 数值越大，网速越快
     */
    @Override
    public int getSpeed() {
        return speed;
    }

    /**
     * 重置测速器
     */
    @Override
    public void reset() {
        speed = 0;
        lastTickTime = 0;
    }

    /**
     * 更新测速数据
     *
     * @param totalBytes 当前已下载字节数
     */
    @Override
    public void updateSpeed(long totalBytes) {
        if(minIntervalMs <= 0){
            return;
        }
        boolean needTick = true;
        if (lastTickTime != 0) {
            long duration = SystemClock.uptimeMillis() - lastTickTime;
            needTick = duration >= minIntervalMs || (speed == 0 && duration > 0);
            if (needTick) {
                speed = (int) ((totalBytes - lastBytes) / duration);
                speed = Math.max(0, speed);
            }
        }
        if (needTick) {
            lastBytes = totalBytes;
            lastTickTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * 设置最小采样间隔（毫秒），不大于 0 时不再采样
     */
    @Override
    public void setMinInterval(int minIntervalMs) {
        this.minIntervalMs = minIntervalMs;
    }
}
