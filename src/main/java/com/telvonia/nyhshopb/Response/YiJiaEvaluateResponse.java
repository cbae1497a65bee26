/*
 * Holds a paged list of reviews nested as page, then list, then evaluateList, so reaching one
 * review takes getPage().getList().get(i).getEvaluateList().get(j). Any level can be null when
 * never set, so each step needs a check. Each review ties a good (id, name, photo) to its
 * reviewer, a score, the text, an image and the shop's reply.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 我的评价(分页)
 */
public class YiJiaEvaluateResponse extends SupportResponse {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Each ListBean only wraps its evaluateList and adds no fields of its own.
             */
            private List<EvaluateListBean> evaluateList;

            public List<EvaluateListBean> getEvaluateList() {
                return evaluateList;
            }

            public static class EvaluateListBean {
                private String content;
                private String createTime;
                private String goodsId;
                private String goodsMainPhoto;
                private String goodsName;
                private String id;
                /**
                 * userId and userName identify the reviewer, separately from goodsId, which
                 * identifies the reviewed item.
                 */
                private String userId;
                private String photo;
                /**
                 * score is text, so any star display must parse it, and its range is not defined
                 * here.
                 */
                private String score;
                /**
                 * shopReply holds the shop's answer as plain text, stored next to the reviewer's
                 * own content.
                 */
                private String shopReply;
                private String userName;
                private String userPortrait;

                public String getContent() {
                    return content;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public String getGoodsMainPhoto() {
                    return goodsMainPhoto;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getId() {
                    return id;
                }

                public String getUserId() {
                    return userId;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getScore() {
                    return score;
                }

                public String getShopReply() {
                    return shopReply;
                }

                public String getUserName() {
                    return userName;
                }

                public String getUserPortrait() {
                    return userPortrait;
                }
            }
        }
    }
}
