// Stand-in for versionchecklib v2's UIData (library not served); written from the app's calls.
package com.allenliu.versionchecklib.v2.builder;

/** 更新提示的内容：标题、说明和安装包地址。 */
public class UIData {
    String title;
    String content;
    String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }
}
