/*
 * Holds topic groups: each DataBean carries a subject id, name, subtitle and icon, plus a nested
 * list of goods that carry only an id and a main photo.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 首页专题
 */
public class FeiLeiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Goods under this topic; null unless filled.
         */
        private List<ListBean> list;
        private String subTitle;
        private String subjectIcon;
        /**
         * subjectId is an int, while each goods id is a String.
         */
        private int subjectId;
        private String subjectName;

        public List<ListBean> getList() {
            return list;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getSubjectIcon() {
            return subjectIcon;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        /**
         * Holds just an id and a photo, with no name or price.
         */
        public static class ListBean {
            private String id;
            private String mainPhoto;

            public String getId() {
                return id;
            }

            public String getMainPhoto() {
                return mainPhoto;
            }
        }
    }
}
