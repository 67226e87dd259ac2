// Stands in for org.devio.takephoto.model.TResult (the TakePhoto library, outside code, no
// registry serves it).
package org.devio.takephoto.model;

import java.util.ArrayList;

/**
 * The pictures one take produced.
 */
public class TResult {
    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
