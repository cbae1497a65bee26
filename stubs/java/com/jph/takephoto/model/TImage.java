// Stand-in for TakePhoto's TImage (library not served); written from the app's calls.
package com.jph.takephoto.model;

/** 一张选好的图片：保存到本地的文件路径。 */
public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
