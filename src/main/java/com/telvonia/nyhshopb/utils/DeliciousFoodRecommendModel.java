/*
 * Plain data holders for a two-level category list. A top-level Classify has a name, a selection
 * flag and its list of ClassifyDetail entries, and each ClassifyDetail carries only a name. No
 * logic, only getters and setters.
 */
package com.telvonia.nyhshopb.utils;

import java.util.List;

/**
 * 分类推荐：一级分类 Classify(名称、是否选中、二级列表)，二级 ClassifyDetail(名称)
 */
public class DeliciousFoodRecommendModel {

    public static class Classify {
        private String name;
        /**
         * Marks a selected top-level entry; nothing here keeps only one entry selected across a
         * list.
         */
        private boolean select;
        private List<ClassifyDetail> mClassifyDetail;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this Classify.
         */
        public List<ClassifyDetail> getmClassifyDetail() {
            return mClassifyDetail;
        }

        public void setmClassifyDetail(List<ClassifyDetail> mClassifyDetail) {
            this.mClassifyDetail = mClassifyDetail;
        }
    }

    public static class ClassifyDetail {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
