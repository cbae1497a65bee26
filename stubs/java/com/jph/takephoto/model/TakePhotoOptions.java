// Stand-in for TakePhoto's TakePhotoOptions (library not served); written from the app's calls.
package com.jph.takephoto.model;

/** 选图参数：是否用自带相册（这里总用系统相册）、是否按 EXIF 纠正图片角度。 */
public class TakePhotoOptions {
    boolean withOwnGallery;
    boolean correctImage;

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
