/*
 * Holds a page of system messages, each with a title, content, photo and modify time as strings.
 * Outer, page and entry classes all implement Serializable so a message can be passed whole.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息(分页)
 */
public class BarterSysMessageResponse extends SupportResponse implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Must remain Serializable along with any field added to it, or writing a message out
         * throws NotSerializableException.
         */
        public static class ListBean implements Serializable {
            private String content;
            private String mainPhoto;
            private String modifyTime;
            private String title;

            public String getContent() {
                return content;
            }

            public String getMainPhoto() {
                return mainPhoto;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
