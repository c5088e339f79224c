/*
 * Holds one record of fifty-seven public fields: strings for names, URLs, times and text, ints for
 * counts, ids and flags, Object for fields whose type is left open, and the boolean isPlaying.
 * Each field has a getter and setter that only read or assign it, with the isPlaying accessors
 * named isPlaying and setPlaying. No constructor is declared, so ints start at 0, isPlaying at
 * false and references at null, and nothing validates or cross-checks values.
 */
package com.dallevan.bean;

public class LiveBean {
    /**
     * accept, audience, clicks, likeCount, likes and viewCount are ints, so an unset count reads
     * 0, the same as a real zero count.
     */
    public int accept;
    public String addTime;
    public String appName;
    public int audience;
    /**
     * audioUrl, coverUrl, playUrl and videoUrl are separate strings, each stored as given with no
     * format check; nothing here picks one over another.
     */
    public String audioUrl;
    public String backgroundPic;
    /**
     * beginEndDate and beginStartDate are Object, so they can hold any value and callers must test
     * the runtime type before casting.
     */
    public Object beginEndDate;
    public Object beginStartDate;
    public String caption;
    public int clicks;
    public String coverUrl;
    /**
     * curStatus is an int defaulting to 0, so an unset status cannot be told from a status of 0.
     */
    public int curStatus;
    public String deviceId;
    /**
     * duration and fileSize are Object rather than numbers, so any arithmetic on them needs a type
     * check and cast first.
     */
    public Object duration;
    /**
     * startTime, endTime, addTime and updateTime are strings; ordering or comparing them depends
     * on their text format, which nothing here checks.
     */
    public String endTime;
    public String faceBigPic;
    public String faceSmallPic;
    public String fileFormat;
    public String fileId;
    public Object fileSize;
    public String id;
    public String intro;
    /**
     * isDelete, isDeleted and isRecord are ints rather than booleans, and isDelete and isDeleted
     * are separate fields with separate accessors, so setting one leaves the other unchanged.
     */
    public int isDelete;
    public int isDeleted;
    public int isRecord;
    /**
     * likeCount and likes are likewise independent; nothing keeps them equal.
     */
    public int likeCount;
    public int likes;
    public String liveRecordTaskId;
    /**
     * liveStatus and pushStatus are Object, unlike the int curStatus, so a status check must
     * handle whatever runtime type was stored.
     */
    public Object liveStatus;
    public int liveVideoId;
    /**
     * liveVideoName, localUploadResVo and scenicName are Object, so each needs a type check before
     * it is used as text or as a specific class.
     */
    public Object liveVideoName;
    public Object localUploadResVo;
    /**
     * name, title, caption and intro are independent strings; nothing derives one from another.
     */
    public String name;
    public String playUrl;
    public Object pushStatus;
    public String rateTemplateName;
    public int recordInterval;
    public String resDetail;
    /**
     * resType, themeId, tagsId, tagRelationId and liveVideoId are ints that read 0 when unset.
     */
    public int resType;
    /**
     * scenicId is an int here, whereas DetailBean and Item hold scenicId as a String, so passing
     * it between them needs a conversion.
     */
    public int scenicId;
    public Object scenicName;
    /**
     * scoreAvg is text, so averaging or sorting by it needs parsing and handling of null.
     */
    public String scoreAvg;
    public int seq;
    public String startTime;
    public String streamName;
    public int tagRelationId;
    public int tagsId;
    public int themeId;
    public String themeName;
    public String title;
    /**
     * updateEndDate, updateEndDateX and updateStartDate are three separate Object fields; nothing
     * ties updateEndDate to updateEndDateX.
     */
    public Object updateEndDate;
    public Object updateEndDateX;
    public Object updateStartDate;
    public String updateTime;
    public String videoUrl;
    public int viewCount;

    //是否播放
    public boolean isPlaying;

    /**
     * The boolean accessors isPlaying and setPlaying give the property the name playing under
     * JavaBeans naming, while the field itself is named isPlaying.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The parameter is called playing, so the plain assignment reaches the field isPlaying without
     * needing this.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getAccept() {
        return accept;
    }

    public String getAddTime() {
        return addTime;
    }

    public Object getAppName() {
        return appName;
    }

    public int getAudience() {
        return audience;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public Object getBeginEndDate() {
        return beginEndDate;
    }

    public Object getBeginStartDate() {
        return beginStartDate;
    }

    public String getCaption() {
        return caption;
    }

    public int getClicks() {
        return clicks;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCurStatus() {
        return curStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Object getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFaceBigPic() {
        return faceBigPic;
    }

    public String getFaceSmallPic() {
        return faceSmallPic;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getFileId() {
        return fileId;
    }

    public Object getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsRecord() {
        return isRecord;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikes() {
        return likes;
    }

    public String getLiveRecordTaskId() {
        return liveRecordTaskId;
    }

    public Object getLiveStatus() {
        return liveStatus;
    }

    public int getLiveVideoId() {
        return liveVideoId;
    }

    public Object getLiveVideoName() {
        return liveVideoName;
    }

    public Object getLocalUploadResVo() {
        return localUploadResVo;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public Object getPushStatus() {
        return pushStatus;
    }

    public String getRateTemplateName() {
        return rateTemplateName;
    }

    public int getRecordInterval() {
        return recordInterval;
    }

    public String getResDetail() {
        return resDetail;
    }

    public int getResType() {
        return resType;
    }

    public int getScenicId() {
        return scenicId;
    }

    public Object getScenicName() {
        return scenicName;
    }

    public String getScoreAvg() {
        return scoreAvg;
    }

    public int getSeq() {
        return seq;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStreamName() {
        return streamName;
    }

    public int getTagRelationId() {
        return tagRelationId;
    }

    public int getTagsId() {
        return tagsId;
    }

    public int getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getTitle() {
        return title;
    }

    public Object getUpdateEndDate() {
        return updateEndDate;
    }

    public Object getUpdateEndDateX() {
        return updateEndDateX;
    }

    public Object getUpdateStartDate() {
        return updateStartDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public void setBeginEndDate(Object beginEndDate) {
        this.beginEndDate = beginEndDate;
    }

    public void setBeginStartDate(Object beginStartDate) {
        this.beginStartDate = beginStartDate;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCurStatus(int curStatus) {
        this.curStatus = curStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Accepts any object, including null, so callers of getDuration cannot assume a particular
     * type.
     */
    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFaceBigPic(String faceBigPic) {
        this.faceBigPic = faceBigPic;
    }

    public void setFaceSmallPic(String faceSmallPic) {
        this.faceSmallPic = faceSmallPic;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileSize(Object fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Accepts any int, not only 0 or 1, since the flag is an int field.
     */
    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsRecord(int isRecord) {
        this.isRecord = isRecord;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLiveRecordTaskId(String liveRecordTaskId) {
        this.liveRecordTaskId = liveRecordTaskId;
    }

    public void setLiveStatus(Object liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveVideoId(int liveVideoId) {
        this.liveVideoId = liveVideoId;
    }

    public void setLiveVideoName(Object liveVideoName) {
        this.liveVideoName = liveVideoName;
    }

    public void setLocalUploadResVo(Object localUploadResVo) {
        this.localUploadResVo = localUploadResVo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPushStatus(Object pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setRateTemplateName(String rateTemplateName) {
        this.rateTemplateName = rateTemplateName;
    }

    public void setRecordInterval(int recordInterval) {
        this.recordInterval = recordInterval;
    }

    public void setResDetail(String resDetail) {
        this.resDetail = resDetail;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    /**
     * Accepts any int, including negatives; nothing here range-checks ids.
     */
    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    public void setScenicName(Object scenicName) {
        this.scenicName = scenicName;
    }

    public void setScoreAvg(String scoreAvg) {
        this.scoreAvg = scoreAvg;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setTagRelationId(int tagRelationId) {
        this.tagRelationId = tagRelationId;
    }

    public void setTagsId(int tagsId) {
        this.tagsId = tagsId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateEndDate(Object updateEndDate) {
        this.updateEndDate = updateEndDate;
    }

    public void setUpdateEndDateX(Object updateEndDateX) {
        this.updateEndDateX = updateEndDateX;
    }

    public void setUpdateStartDate(Object updateStartDate) {
        this.updateStartDate = updateStartDate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * viewCount is stored as given; nothing here increments it or relates it to clicks or
     * audience.
     */
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
