package com.zendelia.funlife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Operation positions (banners, navigation, hot words, floats); each entry is a DataBean. Java, as
 * callers use the entries both with and without null checks.
 */
public class BannerDataBean implements Serializable {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * One entry; linkType and linkUrl say where a tap jumps (BaseActivity.bannerJump). hotWord 0 =
     * a hot search word; type 0 = search for the name, else jump. A '#' in subTitle starts the part
     * coloured color.
     */
    public static class DataBean implements Serializable {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        private String title;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        private String subTitle;
        public String getSubTitle() { return subTitle; }
        public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
        private String labelPic;
        public String getLabelPic() { return labelPic; }
        public void setLabelPic(String labelPic) { this.labelPic = labelPic; }
        private String coverPic;
        public String getCoverPic() { return coverPic; }
        public void setCoverPic(String coverPic) { this.coverPic = coverPic; }
        private String color;
        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
        private int hotWord;
        public int getHotWord() { return hotWord; }
        public void setHotWord(int hotWord) { this.hotWord = hotWord; }
        private int type;
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        private int linkType;
        public int getLinkType() { return linkType; }
        public void setLinkType(int linkType) { this.linkType = linkType; }
        private String linkUrl;
        public String getLinkUrl() { return linkUrl; }
        public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
        private int needLocation;
        public int getNeedLocation() { return needLocation; }
        public void setNeedLocation(int needLocation) { this.needLocation = needLocation; }
        private int visitTime;
        public int getVisitTime() { return visitTime; }
        public void setVisitTime(int visitTime) { this.visitTime = visitTime; }
        private int recordId;
        public int getRecordId() { return recordId; }
        public void setRecordId(int recordId) { this.recordId = recordId; }
    }
}
