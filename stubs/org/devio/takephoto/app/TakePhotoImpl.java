// Stands in for org.devio.takephoto.app.TakePhotoImpl (the TakePhoto library, outside code, no
// registry serves it).
package org.devio.takephoto.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * There is no camera or gallery app to hand the picture over: both sources read the picture file
 * named by the system property "takephoto.picture" (set by the run), as if the user had picked it.
 * No property means the user backed out (takeCancel). The picture is cropped around its centre to
 * the options' aspect and written as JPEG to the output Uri; with compression on it is then scaled
 * down to maxPixel on its longer side and its JPEG quality lowered until it fits maxSize bytes,
 * over the cropped file unless the raw file is to be kept. The result is delivered on the main
 * thread after the call returns, as the picker's activity result would be.
 */
public class TakePhotoImpl implements TakePhoto {
    public static final String PICTURE_PROPERTY = "takephoto.picture";

    private final TakeResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(TakeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri, options);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri, options);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    private void pick(Uri outPutUri, CropOptions options) {
        final String source = System.getProperty(PICTURE_PROPERTY);
        handler.post(() -> {
            if (source == null) {
                listener.takeCancel();
                return;
            }
            TImage image = new TImage(outPutUri.getPath());
            try {
                crop(source, image.getOriginalPath(), options);
                if (compressConfig != null) {
                    image.setCompressPath(compress(image.getOriginalPath()));
                }
            } catch (IOException | RuntimeException e) {
                listener.takeFail(TResult.of(image), e.getMessage());
                return;
            }
            listener.takeSuccess(TResult.of(image));
        });
    }

    private void crop(String source, String out, CropOptions options) throws IOException {
        Bitmap picture = decode(source);
        if (picture == null) {
            throw new IOException("not a picture: " + source);
        }
        if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
            picture = rotate(picture, source);
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (options != null && options.getAspectX() > 0 && options.getAspectY() > 0) {
            // the largest centred part with the aspect's ratio
            if ((long) width * options.getAspectY() > (long) height * options.getAspectX()) {
                width = (int) ((long) height * options.getAspectX() / options.getAspectY());
            } else {
                height = (int) ((long) width * options.getAspectY() / options.getAspectX());
            }
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(jpeg(cropped, 100));
        }
    }

    private static Bitmap rotate(Bitmap picture, String source) throws IOException {
        int orientation = new ExifInterface(source).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return picture;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
    }

    private String compress(String path) throws IOException {
        Bitmap picture = decode(path);
        int longer = Math.max(picture.getWidth(), picture.getHeight());
        int maxPixel = compressConfig.getMaxPixel();
        if (maxPixel > 0 && longer > maxPixel) {
            picture = Bitmap.createScaledBitmap(picture, picture.getWidth() * maxPixel / longer,
                    picture.getHeight() * maxPixel / longer, true);
        }
        int quality = 100;
        byte[] data = jpeg(picture, quality);
        while (data.length > compressConfig.getMaxSize() && quality > 5) {
            quality -= 5;
            data = jpeg(picture, quality);
        }
        File out = new File(path);
        if (compressConfig.isEnableReserveRaw()) {
            String name = out.getName();
            int dot = name.lastIndexOf('.');
            out = new File(out.getParentFile(), (dot < 0 ? name : name.substring(0, dot)) + "_compress.jpg");
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(data);
        }
        return out.getPath();
    }

    private static Bitmap decode(String path) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static byte[] jpeg(Bitmap picture, int quality) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        return bytes.toByteArray();
    }
}
