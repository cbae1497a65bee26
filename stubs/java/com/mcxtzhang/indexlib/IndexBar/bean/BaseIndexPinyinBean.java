// Stand-in for the SuspensionIndexBar library (com.mcxtzhang.indexlib), written from the app's callers.
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * 按 getTarget() 的拼音排序、取首字母作索引标签的数据。
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    /** 需要转成拼音的文字（如城市名）。 */
    public abstract String getTarget();
}
