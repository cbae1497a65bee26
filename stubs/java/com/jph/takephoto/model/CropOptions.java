// Stand-in for TakePhoto's CropOptions (library not served); written from the app's calls.
package com.jph.takephoto.model;

/** 裁剪参数：宽高比（aspectX:aspectY）或输出尺寸（outputX×outputY），0 表示不限。 */
public class CropOptions {
    int aspectX;
    int aspectY;
    int outputX;
    int outputY;
    boolean withOwnCrop;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        /** 这里总是在本进程内裁剪，此项只作记录。 */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
