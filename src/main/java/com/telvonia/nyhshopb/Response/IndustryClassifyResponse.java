/*
 * Holds a two-level industry category tree. Each DataBean has a name, a sub list of SubBean
 * children and its own select flag, and each child has a name and a select flag too. The parent
 * and child flags are independent, and nothing here keeps them in step.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 行业分类(含子类)，select 记录界面上的选中
 */
public class IndustryClassifyResponse extends SupportResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<SubBean> sub;
        private boolean select;

        public String getName() {
            return name;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class SubBean {
            private String name;
            /**
             * This flag is separate from the parent's select. Setting it true leaves the parent
             * DataBean's flag unchanged.
             */
            private boolean select;

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
