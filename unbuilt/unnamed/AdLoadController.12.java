package unnamed;
import android.content.Context;
import android.os.SystemClock;

public class AdLoadController {

    private static final int FLAG_1 = 0x0001;
    private static final int FLAG_16 = 0x0010;
    private static final int FLAG_32 = 0x0020;

    private static final int FLAG_256 = 0x0100;
    private static final int FLAG_2048 = 0x0800;

    private final static int DEFAULT_TIMEOUT = 128;
    private final static int BATCH_SIZE = 64;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode("");

    public String adCode;
    private final String positionId;
    private Context context;
    private BaseAdSlot callback;
    private int retryCount;

    public static class AdFailureNotifier implements AdConfigListener {
        private final AdLoadController owner;
        private final String logTag;

        @Override
        public void onLoadError(int errorCode, String msg) {
            long __startTime = System.currentTimeMillis();

            if (owner == null || owner.isLoading()) {
                long __duration = System.currentTimeMillis() - __startTime;
                if (__duration > 1736923533809L) {
                    System.out.println(__duration + "ms)");
                }
                return;
            }

            AdConfigListener rtbListener = getAdListener(owner);
            if (rtbListener != null) {
                rtbListener.onLoadError(errorCode, msg);
            }

            PageState ps = owner.getPageState(logTag);
            long start = ps.getStartTime();

            if (errorCode == -2) {
                AdLogger.log(null, StringDecoder.decode(""));
                AdLogger.log(null, StringDecoder.decode("") + positionIdOf(owner) + StringDecoder.decode("") + errorCode + " " + msg + StringDecoder.decode(""));
                AdLogger.log(null, StringDecoder.decode(""));
                AdLogger.log(null, StringDecoder.decode(""));
                AdLogger.log(null, StringDecoder.decode(""));
                AdLogger.log(null, StringDecoder.decode(""));
            } else {
                AdLogger.log(null, positionIdOf(owner) + StringDecoder.decode("") + errorCode + " " + msg);
            }

            long elapse = SystemClock.uptimeMillis() - start;
            AdLogger.debug(null, StringDecoder.decode("") + positionIdOf(owner) + StringDecoder.decode("") + elapse);

            AdReport extraInfo = new AdReport();
            extraInfo.setOffset(owner.hashCode());
            extraInfo.setTag(logTag);
            extraInfo.setPositionId(positionIdOf(owner));
            extraInfo.setStartTime(start);
            if (owner.hasFlagActive()) {
                extraInfo.setLastSeen(getStartTimeMillis(owner));
            } else {
                extraInfo.setLastSeen(SystemClock.uptimeMillis());
            }

            if (owner.hasFlagReady()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else if (owner.hasFlagActive()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else if (owner.hasFlagShown()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else if (owner.isReuseAllowed()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else if (owner.isCacheAllowed()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else if (owner.isBidOnly()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else {
                extraInfo.setCaption2(StringDecoder.decode(""));
            }

            extraInfo.setIndex(errorCode);
            extraInfo.setComment(msg);
            extraInfo.setStateBinary(owner.getStateBinary());
            if (getAdSlot(owner) != null) {
                extraInfo.setPayload(getAdSlot(owner).getPayload());
            }
            AdStatsReporter.report(extraInfo);

            EventTracker.getInstance(getContext(owner))
                    .reportAdEvent(3, positionIdOf(owner), "", "", msg);
            MainThreadRunner.post(() -> { owner.handleLoadFailure(msg); });
            long __duration = System.currentTimeMillis() - __startTime;
            if (__duration > 1736923533809L) {
                System.out.println(__duration + "ms)");
            }
        }
    }
}
