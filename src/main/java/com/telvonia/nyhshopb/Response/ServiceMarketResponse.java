/*
 * Holds the service market reply: four lists, one per category. All four entry types share
 * ShijueshejiBean's fields: content, fcontent, fname, marketId, mianPhoto, money and title. The
 * other three types extend it without adding members, so code written for ShijueshejiBean accepts
 * entries from any list. Because ShijueshejiBean is Serializable, its subclasses are too.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 服务市场：四类服务各一张列表
 */
public class ServiceMarketResponse extends SupportResponse implements Serializable {
    private List<ShijueshejiBean> shijuesheji;
    private List<WangluoshejiBean> wangluosheji;
    private List<YingshizhizuoBean> yingshizhizuo;
    private List<YingxiaotuiguanBean> yingxiaotuiguan;

    public List<ShijueshejiBean> getShijuesheji() {
        return shijuesheji;
    }

    public List<WangluoshejiBean> getWangluosheji() {
        return wangluosheji;
    }

    public List<YingshizhizuoBean> getYingshizhizuo() {
        return yingshizhizuo;
    }

    public List<YingxiaotuiguanBean> getYingxiaotuiguan() {
        return yingxiaotuiguan;
    }

    /**
     * A field added here appears in all four categories, so any change to this class changes every
     * list.
     */
    public static class ShijueshejiBean implements Serializable {
        private String content;
        private String fcontent;
        private String fname;
        private String marketId;
        private String mianPhoto;
        private String money;
        private String title;

        public String getContent() {
            return content;
        }

        public String getFcontent() {
            return fcontent;
        }

        public String getFname() {
            return fname;
        }

        public String getMarketId() {
            return marketId;
        }

        public String getMianPhoto() {
            return mianPhoto;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }
    }

    /** 同一结构的其他服务分类 */
    public static class WangluoshejiBean extends ShijueshejiBean {
    }

    /**
     * Adds nothing; its instances carry exactly ShijueshejiBean's fields.
     */
    public static class YingshizhizuoBean extends ShijueshejiBean {
    }

    public static class YingxiaotuiguanBean extends ShijueshejiBean {
    }
}
