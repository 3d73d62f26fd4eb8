package unnamed;

/** The server's time as the account server last gave it with the user (written from its caller, UserInfoRepository). */
public class TimeUtil {

    private static volatile long serverTime;

    public static void saveTimeStamp(long timeStamp) {
        serverTime = timeStamp;
    }
}
