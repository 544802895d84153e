// Stand-in for TakePhoto's CropOptions (com.jph.takephoto.model), not served here: the size of the cropped
// image. The stand-in always crops by itself (centre crop to outputX:outputY, then scaled), with no crop
// screen, so withOwnCrop is kept only as given.
package com.jph.takephoto.model;

public class CropOptions {

    private final int outputX;
    private final int outputY;
    private final boolean withOwnCrop;

    private CropOptions(Builder builder) {
        this.outputX = builder.outputX;
        this.outputY = builder.outputY;
        this.withOwnCrop = builder.withOwnCrop;
    }

    /** Width of the result in pixels; 0 keeps the picked image's size. */
    public int getOutputX() {
        return outputX;
    }

    /** Height of the result in pixels; 0 keeps the picked image's size. */
    public int getOutputY() {
        return outputY;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {
        private int outputX;
        private int outputY;
        private boolean withOwnCrop;

        public Builder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(this);
        }
    }
}
