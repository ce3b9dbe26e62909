/*
 * Models the goods-category reply as the server envelope itself: extending BaseResponse with a
 * list of DataBean puts code, status and message beside data, so no extra wrapper class is needed.
 * Each DataBean is a top category holding its ChildrenBean list, and a child carries both a
 * logoUrl from the server and an int logoResouce.
 */
package com.zendelia.funlife.bean;

import java.util.List;

/** Goods categories of a mall: each DataBean with its child categories. */
public class CategoryDataBean extends BaseResponse<List<CategoryDataBean.DataBean>> {

    /**
     * Nothing initialises children, so it is null when the JSON omits it and callers must check
     * before iterating.
     */
    public static class DataBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String title;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        private List<ChildrenBean> children;
        public List<ChildrenBean> getChildren() { return children; }
        public void setChildren(List<ChildrenBean> children) { this.children = children; }

        /** A child category; logoResouce is a local picture for the added tiles (all / fold). */
        public static class ChildrenBean {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private int categoryItemId;
            public int getCategoryItemId() { return categoryItemId; }
            public void setCategoryItemId(int categoryItemId) { this.categoryItemId = categoryItemId; }
            private String title;
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            /**
             * level is kept as a String, so comparing levels is a text comparison, not a numeric
             * one.
             */
            private String level;
            public String getLevel() { return level; }
            public void setLevel(String level) { this.level = level; }
            private String logoUrl;
            public String getLogoUrl() { return logoUrl; }
            public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
            /**
             * As a plain int this is 0 for every child parsed from the server, so a non-zero value
             * marks a tile that was set up locally.
             */
            private int logoResouce;
            public int getLogoResouce() { return logoResouce; }
            public void setLogoResouce(int logoResouce) { this.logoResouce = logoResouce; }
        }
    }
}
