package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderSwapper {

    private static final String logTag = StringDecoder.decode("");

    public static void linkLoaders(AdLoader cur, AdLoader last) {

        Logger.verbose(logTag, StringDecoder.decode(""));
        AdLoader head = cur;
        if (head == null) {
            return;
        }

        if (last == null) last = head;

        if (head.isLinkable()) {
            head.setNext(last);
            Logger.verbose(logTag, StringDecoder.decode(""));

        }else {
            Logger.verbose(logTag, StringDecoder.decode(""));
        }
    }

    private static final String fallbackLogTag = StringDecoder.decode("");

    public static void linkLoadersWithFallback(AdLoader cur, AdLoader last, AdLoader fallback) {
        Logger.verbose(logTag, StringDecoder.decode(""));
        AdLoader head = cur;
        if (head == null) {
            Logger.verbose(logTag, StringDecoder.decode(""));
            return;
        }

        if (fallback != null) {
            last = fallback;
        }

        if (head.isLinkable()) {
            head.setFallback(last);
            Logger.verbose(logTag, StringDecoder.decode("") + head.getSource().getId() +
                    StringDecoder.decode("") + head.getStatus()
                    + StringDecoder.decode("") + head.getResultState() + StringDecoder.decode(""));
        }else {
            Logger.verbose(logTag, StringDecoder.decode("") + head.getSource().getId()
                    + StringDecoder.decode("") + head.getStatus() +
                     StringDecoder.decode("") + head.getResultState() + StringDecoder.decode(""));
        }
    }
}
