package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * One ad request's report (its position, source, event and times) as an ad position fills it in
 * and hands it to the ad statistics; a loader keeps one of its own, which the position copies.
 */
public class AdReport extends AdPositionConfig {

    private String vAdPosId;
    private int adPositionType;
    private String title;
    private String endpoint;
    private String slotId;
    private String adPosNameAlias;
    private String logTag;
    private String tag;
    private String comment;
    private String path;
    private String defaultSlot;
    private String suffix;
    private String stateBinary;
    private String oldName;
    private String keyword;
    private String amount;
    private boolean active;
    private int index;
    private int rank;
    private int timestamp;
    private long timestamp2;
    private long startTime;
    private double scaleRatio;
    private double volume;

    public static AdReport fromPositionConfigBean(PositionConfigBean bean) {
        AdReport report = new AdReport();
        if (bean != null) {
            report.setVAdPosId(bean.getVAdPosId());
            report.setAdPositionType(bean.getAdPositionType());
            report.setEndpoint(bean.getStgId());
        }
        return report;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAdPosNameAlias(String adPosNameAlias) {
        this.adPosNameAlias = adPosNameAlias;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDefaultSlot(String defaultSlot) {
        this.defaultSlot = defaultSlot;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setStateBinary(String stateBinary) {
        this.stateBinary = stateBinary;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestamp2(long timestamp2) {
        this.timestamp2 = timestamp2;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setScaleRatio(double scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public String getOldName() {
        return oldName;
    }

    public String getDescription3() {
        return getTag2();
    }

    public String getTitle2() {
        return keyword;
    }

    public String getSummary2() {
        return getRevision();
    }

    public String getAmount() {
        return amount;
    }

    public boolean isReady2() {
        return active;
    }

    public int getRank() {
        return rank;
    }

    // --- what an ad position fills in before it reports (AdLoadController; h3) ---
    private String address;
    private String appId;
    private String cpAdPosId;
    private String group;
    private double limit2;
    private String message;
    private String name;
    private int offset2;
    private String path2;
    private String payload;
    private String signature;
    private int fillTarget;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setLimit2(double limit2) {
        this.limit2 = limit2;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffset2(int offset2) {
        this.offset2 = offset2;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }


    public void setFillTarget(int fillTarget) {
        this.fillTarget = fillTarget;
    }
    private String descriptionText;
    private String headerText;
    private String combinedKey;

    public void setDescription(String description) {
        this.descriptionText = description;
    }

    public void setHeader(String header) {
        this.headerText = header;
    }

    public void setPayload(boolean payload) {
        this.payload = String.valueOf(payload);
    }

    /** The ad view's size as one key, width x height. */
    public void updateCombinedKey(int width, int height) {
        this.combinedKey = width + "x" + height;
    }
}
