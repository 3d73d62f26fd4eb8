package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/** One loader in a load queue (AdLoadManager): its priority and whether it was handed out. */
public class AdItem2 {

    public final AdLoader loader;
    public final int priority;
    public final AtomicBoolean dispatched = new AtomicBoolean();

    public AdItem2(AdLoader loader, int priority) {
        this.loader = loader;
        this.priority = priority;
    }
}
