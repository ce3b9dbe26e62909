/*
 * Wraps the mall tab list. BaseResponse's payload is a List of DataBean, one per tab, each
 * carrying the id, title, description and status as received.
 */
package com.zendelia.funlife.bean;

import java.util.List;

/** Shop mall tabs (raw Callback): code 0 = success. */
public class MallDataBean extends BaseResponse<List<MallDataBean.DataBean>> {

    public static class DataBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String title;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        private String description;
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        private int status;
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        /**
         * Starts false as a primitive. The accessor pair is isSelected/setSelected, so a rename
         * must change both sides to keep one property name.
         */
        private boolean isSelected;
        public boolean isSelected() { return isSelected; }
        public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
    }
}
