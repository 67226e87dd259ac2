// Stands in for org.devio.takephoto.model.TakePhotoOptions (the TakePhoto library, outside code,
// no registry serves it).
package org.devio.takephoto.model;

/**
 * correctImage turns a picture upright by its EXIF orientation before the crop.
 */
public class TakePhotoOptions {
    private boolean correctImage;

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        /**
         * The library's own gallery or the system's: the picture comes from the same file here.
         */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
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
