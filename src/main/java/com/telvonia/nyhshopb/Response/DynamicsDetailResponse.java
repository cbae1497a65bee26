/*
 * Holds one shop post together with its shop name, main photo, post photo, creation time, like and
 * comment counts, and the lists of likes and comments. Data flows one way, from the deserialized
 * reply out through getters. CommentListBean and LikeListBean are the entry types of the two
 * lists. The counts are strings kept apart from the lists, so nothing here ties commentCount to
 * commentList.size(). Either list is null when the reply omits it.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 店铺动态详情：内容、点赞与评论
 */
public class DynamicsDetailResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String commentCount;
        private List<CommentListBean> commentList;
        private String createTime;
        private String dynamicData;
        private String likeCount;
        private List<LikeListBean> likeList;
        private String mainPhoto;
        private String photoAddress;
        private String shopName;

        public String getCommentCount() {
            return commentCount;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDynamicData() {
            return dynamicData;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public List<LikeListBean> getLikeList() {
            return likeList;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public String getShopName() {
            return shopName;
        }

        public static class CommentListBean {
            private String comment;
            private String id;
            /**
             * reply sits on each comment, so a comment and its reply arrive as one entry rather
             * than two.
             */
            private String reply;
            private String username;

            public String getComment() {
                return comment;
            }

            public String getId() {
                return id;
            }

            public String getReply() {
                return reply;
            }

            public String getUsername() {
                return username;
            }
        }

        public static class LikeListBean {
            /**
             * A like entry carries only the liker's photo, with no name or id.
             */
            private String userPhoto;

            public String getUserPhoto() {
                return userPhoto;
            }
        }
    }
}
