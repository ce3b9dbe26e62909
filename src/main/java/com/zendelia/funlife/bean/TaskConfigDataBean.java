/*
 * Holds a task's configuration. BaseResponse's payload is DataBean, which pairs visitTime and
 * recordId with three ways to carry out the task: jumpUrl, the PageBean to open, and the ShareBean
 * link. Each nested bean is a plain field, and which of them are filled depends on the answer.
 */
package com.zendelia.funlife.bean;

/** Configuration of a task to do (raw Callback): the page to browse, the share, or a jump URL. */
public class TaskConfigDataBean extends BaseResponse<TaskConfigDataBean.DataBean> {

    /**
     * The int fields default to 0 and the references to null when they are never set, so callers
     * must check page and share before using them.
     */
    public static class DataBean {
        private int visitTime;
        public int getVisitTime() { return visitTime; }
        public void setVisitTime(int visitTime) { this.visitTime = visitTime; }
        private int recordId;
        public int getRecordId() { return recordId; }
        public void setRecordId(int recordId) { this.recordId = recordId; }
        private String jumpUrl;
        public String getJumpUrl() { return jumpUrl; }
        public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
        private PageBean page;
        public PageBean getPage() { return page; }
        public void setPage(PageBean page) { this.page = page; }
        private ShareBean share;
        public ShareBean getShare() { return share; }
        public void setShare(ShareBean share) { this.share = share; }

        /**
         * linkType is a String here, unlike the Int linkType of the other beans, so callers
         * compare it as text.
         */
        public static class PageBean {
            private String linkType;
            public String getLinkType() { return linkType; }
            public void setLinkType(String linkType) { this.linkType = linkType; }
            private String linkUrl;
            public String getLinkUrl() { return linkUrl; }
            public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
        }

        /**
         * Carries only the link. This nested ShareBean is separate from
         * com.zendelia.funlife.bean.ShareBean, which also has a title, description and picture.
         */
        public static class ShareBean {
            private String shareLinkUrl;
            public String getShareLinkUrl() { return shareLinkUrl; }
            public void setShareLinkUrl(String shareLinkUrl) { this.shareLinkUrl = shareLinkUrl; }
        }
    }
}
