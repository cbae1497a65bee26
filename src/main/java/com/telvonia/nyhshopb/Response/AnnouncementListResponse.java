/*
 * Carries a list of announcement entries on top of SupportResponse; each entry exposes an id, a
 * title and a modify time as strings.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 公告列表
 */
public class AnnouncementListResponse extends SupportResponse {
    /**
     * Stays null rather than empty when the reply has no list, so iterate only after a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String modifyTime;
        private String title;

        public String getId() {
            return id;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getTitle() {
            return title;
        }
    }
}
