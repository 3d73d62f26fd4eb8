package unnamed;

/**
 * The client-side state of an ad position as its controller and reports read it: the loader in
 * use and its source, prices, counts, times and flags. A bean: each value is kept as it is set.
 */
public class AdPositionConfig {

    private double price;
    private double bidPrice;
    private double ratio;
    private String label2;
    private String revision;
    private String capacity;
    private String priority;
    private double count4;
    private String title2;
    private int count;
    private String token;
    private String token2;
    private String name2;
    private String tag4;
    private Object footer;
    private int header;
    private long description;
    private boolean enabled;
    private boolean summary3;
    private long elapsed;
    private long effectiveRate;
    private boolean enabled2;
    private int retryCount;
    private String summary2;
    private String description3;
    private String currentAdId;
    private boolean hidden;
    private int index2;
    private int index3;
    private boolean installed;
    private long lastSeen;
    private int limit3;
    private int offset;
    private String path3;
    private String positionId;
    private String prefix2;
    private int priority2;
    private int rank2;
    private String requestId;
    private boolean visible;
    private String caption2;
    private String flag;

    public double getPrice() {
        return price;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public double getRatio() {
        return ratio;
    }

    public String getLabel2() {
        return label2;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getPriority() {
        return priority;
    }

    public double getCount4() {
        return count4;
    }

    public void setCount4(double count4) {
        this.count4 = count4;
    }

    public String getTitle2() {
        return title2;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken2(String token2) {
        this.token2 = token2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getTag4() {
        return tag4;
    }

    public void setFooter(Object footer) {
        this.footer = footer;
    }

    public void setHeader(int header) {
        this.header = header;
    }

    public void setDescription(long description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getSummary3() {
        return summary3;
    }

    public long getElapsed() {
        return elapsed;
    }

    public long getEffectiveRate() {
        return effectiveRate;
    }

    public boolean getEnabled2() {
        return enabled2;
    }

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getSummary2() {
        return summary2;
    }

    public void setSummary2(String summary2) {
        this.summary2 = summary2;
    }

    public String getDescription3() {
        return description3;
    }

    public void setCurrentAdId(String currentAdId) {
        this.currentAdId = currentAdId;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setIndex2(int index2) {
        this.index2 = index2;
    }

    public void setIndex3(int index3) {
        this.index3 = index3;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setLimit3(int limit3) {
        this.limit3 = limit3;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPath3(String path3) {
        this.path3 = path3;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPrefix2(String prefix2) {
        this.prefix2 = prefix2;
    }

    public void setPriority2(int priority2) {
        this.priority2 = priority2;
    }

    public void setRank2(int rank2) {
        this.rank2 = rank2;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setCaption2(String caption2) {
        this.caption2 = caption2;
    }

    // --- read by AdReporter2's ad events; the position's cached JSON (CacheManager) fills them ---

    private String adLabel, adSourceType, adPosTypeName2, adPositionKey2, adSourceExtra, adSourceName2, adSourceName3,
            adSourceName4, adSourceSign, adSourceTag, adSourceTag2, altText, bidText, body, placement,
            placementAlias, placementDesc, placementEntry, placementExtra, placementFallback, placementHint,
            placementIcon, placementKey, placementName, placementNameAlt, placementNote, title3, title4, title5,
            typeCode, typeName, sourceKey, sourceName, adSourceId, adSourceId3, adSourceKey, adSourceText,
            adSourceVersion, adUnitId, id, label3, placementCode3, placementKey2, placementKeyAlt, placementTag,
            subtitle, summary, tag2, tag5;
    private int adPosType, adSourceCount, adSourceCount2, adSourceFlag, adSourceFlag2, adSourceLevel, adSourceRank,
            adSourceType2, anchorCount, count3, count5, depth, depth3, height2, index4, placementFlag,
            placementMark, placementSize, position, sessionCount2, size3, size4, status;
    private Integer adCount;
    private long createdAt, duration, elapsedTime2, remaining, remaining3, remainingTime, uptimeSinceStart2, value1,
            value2;
    private double cost, ratio2, ratio4, ratio5, scale;
    private Double score;
    private java.util.List<String> items, placementList, tags;
    private org.json.JSONObject extraJson, extraMap;
    private boolean active2;
    private int count2 = -1, offset2 = -1;
    private double weight2 = -1;
    private long delay2 = -1, startTime2 = -1;
    private String state = "";
    private long lastAccess;
    private String key2, limitStg;
    private java.util.List<String> limitAdIds, limitPlatforms;

    public String getAdLabel() {
        return adLabel;
    }

    public String getAdPosTypeName2() {
        return adPosTypeName2;
    }

    public String getAdPositionKey2() {
        return adPositionKey2;
    }

    public String getAdSourceExtra() {
        return adSourceExtra;
    }

    public String getAdSourceName2() {
        return adSourceName2;
    }

    public String getAdSourceName3() {
        return adSourceName3;
    }

    public String getAdSourceName4() {
        return adSourceName4;
    }

    public String getAdSourceSign() {
        return adSourceSign;
    }

    public String getAdSourceTag() {
        return adSourceTag;
    }

    public String getAdSourceTag2() {
        return adSourceTag2;
    }

    public String getAltText() {
        return altText;
    }

    public String getBidText() {
        return bidText;
    }

    public String getBody() {
        return body;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPlacementAlias() {
        return placementAlias;
    }

    public String getPlacementDesc() {
        return placementDesc;
    }

    public String getPlacementEntry() {
        return placementEntry;
    }

    public String getPlacementExtra() {
        return placementExtra;
    }

    public String getPlacementFallback() {
        return placementFallback;
    }

    public String getPlacementHint() {
        return placementHint;
    }

    public String getPlacementIcon() {
        return placementIcon;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getPlacementNameAlt() {
        return placementNameAlt;
    }

    public String getPlacementNote() {
        return placementNote;
    }

    public String getTitle3() {
        return title3;
    }

    public String getTitle4() {
        return title4;
    }

    public String getTitle5() {
        return title5;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getAdSourceId3() {
        return adSourceId3;
    }

    public String getAdSourceKey() {
        return adSourceKey;
    }

    public String getAdSourceText() {
        return adSourceText;
    }

    public String getAdSourceVersion() {
        return adSourceVersion;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getId() {
        return id;
    }

    public String getLabel3() {
        return label3;
    }

    public String getPlacementCode3() {
        return placementCode3;
    }

    public String getPlacementKey2() {
        return placementKey2;
    }

    public String getPlacementKeyAlt() {
        return placementKeyAlt;
    }

    public String getPlacementTag() {
        return placementTag;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag5() {
        return tag5;
    }

    public int getAdPosType() {
        return adPosType;
    }

    public int getAdSourceCount() {
        return adSourceCount;
    }

    public int getAdSourceCount2() {
        return adSourceCount2;
    }

    public int getAdSourceFlag() {
        return adSourceFlag;
    }

    public int getAdSourceFlag2() {
        return adSourceFlag2;
    }

    public int getAdSourceLevel() {
        return adSourceLevel;
    }

    public int getAdSourceRank() {
        return adSourceRank;
    }

    public String getAdSourceType() {
        return adSourceType;
    }

    public int getAdSourceType2() {
        return adSourceType2;
    }

    public int getAnchorCount() {
        return anchorCount;
    }

    public int getCount3() {
        return count3;
    }

    public int getCount5() {
        return count5;
    }

    public int getDepth() {
        return depth;
    }

    public int getDepth3() {
        return depth3;
    }

    public int getHeight2() {
        return height2;
    }

    public int getIndex4() {
        return index4;
    }

    public int getPlacementFlag() {
        return placementFlag;
    }

    public int getPlacementMark() {
        return placementMark;
    }

    public int getPlacementSize() {
        return placementSize;
    }

    public int getPosition() {
        return position;
    }

    public int getSessionCount2() {
        return sessionCount2;
    }

    public int getSize3() {
        return size3;
    }

    public int getSize4() {
        return size4;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public Integer getAdCount() {
        return adCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getDuration() {
        return duration;
    }

    public long getElapsedTime2() {
        return elapsedTime2;
    }

    public long getRemaining() {
        return remaining;
    }

    public long getRemaining3() {
        return remaining3;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public long getUptimeSinceStart2() {
        return uptimeSinceStart2;
    }

    public long getValue1() {
        return value1;
    }

    public long getValue2() {
        return value2;
    }

    public double getCost() {
        return cost;
    }

    public double getRatio2() {
        return ratio2;
    }

    public double getRatio4() {
        return ratio4;
    }

    public double getRatio5() {
        return ratio5;
    }

    public double getScale() {
        return scale;
    }

    public Double getScore() {
        return score;
    }

    public java.util.List<String> getItems() {
        return items;
    }

    public java.util.List<String> getPlacementList() {
        return placementList;
    }

    public java.util.List<String> getTags() {
        return tags;
    }

    public org.json.JSONObject getExtraJson() {
        return extraJson;
    }

    public org.json.JSONObject getExtraMap() {
        return extraMap;
    }

    public boolean isActive2() {
        return active2;
    }

    public int getCount2() {
        return count2;
    }

    public int getOffset2() {
        return offset2;
    }

    public long getDelay2() {
        return delay2;
    }

    public long getStartTime2() {
        return startTime2;
    }

    public double getWeight2() {
        return weight2;
    }

    // values set under one name (AdLoadController, AdReporter2) and read under another (AdReporter2)
    public String getId2() {
        return positionId;
    }

    public String getAdPositionKey() {
        return requestId;
    }

    public int getAdSourceRank2() {
        return rank2;
    }

    public String getCaption() {
        return caption;
    }

    public int getHeader2() {
        return header;
    }

    public long getDescription() {
        return description;
    }

    public int getLimit() {
        return limit3;
    }

    public int getOffset8() {
        return offset;
    }

    public long getUptimeSinceStart() {
        return lastSeen;
    }

    public long getElapsedSinceStart2() {
        return lastAccess;
    }

    public String getSequence() {
        return key2;
    }

    public void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public void setLimitAdIds(java.util.List<String> limitAdIds) {
        this.limitAdIds = limitAdIds;
    }

    public void setLimitPlatforms(java.util.List<String> limitPlatforms) {
        this.limitPlatforms = limitPlatforms;
    }

    public void setWeight2(double weight2) {
        this.weight2 = weight2;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAdSourceText(String adSourceText) {
        this.adSourceText = adSourceText;
    }

    // --- an ad request's report (AdReport) sets these ---
    private String caption;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setLimit(int limit) {
        this.limit3 = limit;
    }

    // --- a loader's record as the ad slots read it: its response, source, kind and expiry ---
    private String response;
    private String source;
    private int adType;
    private int expireTime;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getSessionId() {
        return sessionId != null ? sessionId : requestId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /** Minutes after its load that the loader's ad may still be shown (0: no limit). */
    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    // --- the position config's names (AdRecord, AdReport set them from PositionConfigBean); AdReporter2 reads them ---
    private String adPosName;
    private String adPositionTypeName;
    private String vadPosName;
    private String stgName;
    private String crowdId;

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getSessionName() {
        return adPosName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getSessionExtra() {
        return adPositionTypeName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getSessionNote() {
        return vadPosName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getSessionHint() {
        return stgName;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getSessionRemark() {
        return crowdId;
    }

    // --- what an ad position sets on a loader's stat info (AdLoadController, AdPositionLoader; h3) ---
    private String cacheType;
    private String moduleId;
    private String moduleName;
    private int adPositionType;
    private double selfEcpm;
    private double winnerEcpm;
    private String positionKey;

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setSelfEcpm(double selfEcpm) {
        this.selfEcpm = selfEcpm;
    }

    public void setWinnerEcpm(double winnerEcpm) {
        this.winnerEcpm = winnerEcpm;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    // --- h8: the load time an ad source records when its bid price comes in ---
    private long loadTime;

    public void recordLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    // h8: what an ad source (AdAdapter) records of its SDK settings
    private String primaryValue;
    private String extra;
    private String className;
    private String accessKey;
    private String sessionId;
    private String name;
    private String alias;
    private String pluginVersion;

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public String getPrimaryValue() {
        return primaryValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }
}
