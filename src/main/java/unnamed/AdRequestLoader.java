package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * What a strategy slot ({@link AdLoaderBase2}) tells its position's controller: whether a slot
 * of the position may load, and the slot's bid round result, which goes into the position's
 * report.
 */
public class AdRequestLoader {

    private final AdLoadController controller;

    public AdRequestLoader(AdLoaderBase2 slot, PositionConfigBean positionConfig, ConfigState state, int loaderId) {
        this.controller = state.getStyle();
    }

    public void setSlotEnabled(String slotId, boolean enabled) {
        controller.setSlotEnabled(slotId, enabled);
    }

    public void report(String slotId, BidFactory.AdResponseInfo result) {
        controller.applyAdParams(slotId, result);
    }
}
