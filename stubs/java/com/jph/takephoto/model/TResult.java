// Stand-in for TakePhoto's TResult (library not served); written from the app's calls.
package com.jph.takephoto.model;

/** 一次拍照/选图的结果。 */
public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
