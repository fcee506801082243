/*
 * Gathers the values for publishing a post: text, pictures, tags, topics, visibility, video,
 * location, post type and source. Each constructor fills only the subset one kind of post needs
 * and leaves the rest null or 0. The empty constructor plus setters lets callers build a post step
 * by step. request_id and product_id can only be set through their constructor, and report_id only
 * through setReportId.
 */
package com.welrefen.app.api.model;

public class ApiWriteNote {
    // 内容
    private String content; // true
    // json 数据 /图片 文件流
    private String pictures; // true
    // 标签 格式为，多个标签之间使用逗号分隔
    private String tags; // false
    // 话题 0:无,多个使用逗号分隔
    private String topics; // false
    // 只有自己可以看
    private int is_public; // true
    //视频id (有此字段videos无效)
    private String video_id; // true
    //经度
    private String longitude; // false
    //纬度
    private String latitude; // false
    // drsubscribe_forum时是 积分标识
    private String request_id; // false
    // drsubscribe_forum时是 积分标识
    private String product_id; // false
    // 发帖类型 0 | 1 | 2 (0蜜柚视频|1商品|2话题)
    private int publishType; // true
    //来源 0发文，1方块，2菜单，3工具
    private int fromType; // true
    //妈妈说
    private int shareType; // true
    //孕期报告id
    private String report_id;

    /**
     * Full form with visibility and video ID. publishType, fromType and shareType stay 0, and
     * request_id and product_id stay null.
     */
    public ApiWriteNote(String content, String pictures,
                        String tags, String topics, int is_public, String videoId,
                        String longitude, String latitude) {

        this.content = content;
        this.pictures = pictures;
        this.tags = tags;
        this.topics = topics;
        this.is_public = is_public;
        video_id = videoId;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    //图文帖子 content,pictures,tags,topics,is_public
    public ApiWriteNote(String content, String pictures,
                        String tags, String topics, String longitude, String latitude) {
        // Picture-and-text form: is_public stays 0 and video_id stays null, so use setIs_public
        // when a non-zero visibility is needed.
        this.content = content;
        this.pictures = pictures;
        this.tags = tags;
        this.topics = topics;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    //视频帖子 content,tags,topics,is_public, publishType, fromType, shareType, longitude, latitude
    public ApiWriteNote(String content, String tags, String topics, int is_public,
                        int publishType, int fromType, int shareType,
                        String longitude, String latitude) {

        // Form without pictures or video_id; it carries the post type, source and share fields
        // along with location.
        this.content = content;
        this.tags = tags;
        this.topics = topics;
        this.is_public = is_public;
        this.publishType = publishType;
        this.fromType = fromType;
        this.shareType = shareType;
        this.longitude = longitude;
        this.latitude = latitude;
    }


    //商品渠道帖子 content, pictures, tags, request_id, product_id
    public ApiWriteNote(String content, String pictures, String tags, String request_id,
                        String product_id) {

        // Product form: topics, location and the three type fields are left unset, so location is
        // null and the types are 0.
        this.content = content;
        this.pictures = pictures;
        this.tags = tags;
        this.request_id = request_id;
        this.product_id = product_id;
    }

    //图文或视频帖子 content,tags,topics,is_public, publishType, fromType, shareType
    public ApiWriteNote(String content, String tags, String topics, int is_public,
                        int publishType, int fromType, int shareType) {
        // Reuses the nine-argument constructor with null longitude and latitude, so both stay
        // null.
        this(content, tags, topics, is_public, publishType, fromType, shareType, null, null);
    }

    /**
     * Empty form: every field starts null or 0 until a setter assigns it.
     */
    public ApiWriteNote() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    /**
     * is_public is an int, and 0 is what each constructor without that argument leaves.
     */
    public int getIs_public() {
        return is_public;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    /**
     * report_id has no getter and is left out of toString, so it can be set here but not read back
     * from this class.
     */
    public void setReportId(String reportId) {
        this.report_id = reportId;
    }

    @Override
    public String toString() {
        // Lists every field except report_id, quoting the String ones; null fields print as null.
        return "ApiWriteNote{" +
                "content='" + content + '\'' +
                ", pictures='" + pictures + '\'' +
                ", tags='" + tags + '\'' +
                ", topics='" + topics + '\'' +
                ", is_public=" + is_public +
                ", video_id='" + video_id + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", request_id='" + request_id + '\'' +
                ", product_id='" + product_id + '\'' +
                ", publishType=" + publishType +
                ", fromType=" + fromType +
                ", shareType=" + shareType +
                '}';
    }
}
