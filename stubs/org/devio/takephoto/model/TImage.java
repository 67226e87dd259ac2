// Stands in for org.devio.takephoto.model.TImage (the TakePhoto library, outside code, no
// registry serves it).
package org.devio.takephoto.model;

/**
 * One picture taken: the cropped file (originalPath) and, when compression was on, the
 * compressed one (compressPath; the same path when the raw file was not kept).
 */
public class TImage {
    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
