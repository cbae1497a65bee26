// Stand-in for TakePhoto's implementation (library not served); picks through Android intents, crops in-process.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** 相机（ACTION_IMAGE_CAPTURE）或相册（ACTION_PICK）取图，居中裁剪、按需压缩后写入目标文件。 */
public class TakePhotoImpl implements TakePhoto {
    private static final int REQ_CAPTURE = 0x3101;
    private static final int REQ_GALLERY = 0x3102;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        // No EXTRA_OUTPUT is passed, so the camera returns only its small thumbnail. The real
        // library has the camera write the full photo first.
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAPTURE, outPutUri, options);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(Intent.ACTION_PICK).setType("image/*"), REQ_GALLERY, outPutUri, options);
    }

    private void start(Intent intent, int requestCode, Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(null), "没有可用的应用");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQ_CAPTURE && requestCode != REQ_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            Bitmap bitmap;
            int rotation = 0;
            if (requestCode == REQ_CAPTURE) {
                // 未指定 EXTRA_OUTPUT 时相机把缩略图放在 "data" 里
                bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            } else {
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    throw new IllegalStateException("没有选中图片");
                }
                bitmap = decode(picked);
                if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
                    rotation = rotationOf(picked);
                }
            }
            if (bitmap == null) {
                throw new IllegalStateException("没有取到图片");
            }
            File out = new File(outPutUri.getPath());
            save(crop(bitmap, rotation), out);
            listener.takeSuccess(new TResult(new TImage(out.getAbsolutePath())));
        } catch (Exception e) {
            listener.takeFail(new TResult(null), e.getMessage());
        }
    }

    private Bitmap decode(Uri uri) throws Exception {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private int rotationOf(Uri uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            int o = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** 先转正，再按宽高比居中裁剪，最后缩放到输出尺寸或压缩的像素上限以内。 */
    private Bitmap crop(Bitmap src, int rotation) {
        // Cropping is automatic and centred with no crop screen, unlike the real library, which
        // lets the user choose the region.
        Matrix m = new Matrix();
        m.postRotate(rotation);
        Bitmap b = rotation == 0 ? src : Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        int ax = cropOptions == null ? 0 : cropOptions.getAspectX();
        int ay = cropOptions == null ? 0 : cropOptions.getAspectY();
        int ox = cropOptions == null ? 0 : cropOptions.getOutputX();
        int oy = cropOptions == null ? 0 : cropOptions.getOutputY();
        if (ax <= 0 || ay <= 0) {
            ax = ox;
            ay = oy;
        }
        if (ax > 0 && ay > 0) {
            int w = b.getWidth();
            int h = b.getHeight();
            if ((long) w * ay > (long) h * ax) {
                w = (int) ((long) h * ax / ay);
            } else {
                h = (int) ((long) w * ay / ax);
            }
            b = Bitmap.createBitmap(b, (b.getWidth() - w) / 2, (b.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        }
        float scale = 1f;
        if (ox > 0 && oy > 0) {
            scale = Math.min((float) ox / b.getWidth(), (float) oy / b.getHeight());
        }
        if (compressConfig != null) {
            scale = Math.min(scale, (float) compressConfig.getMaxPixel() / Math.max(b.getWidth(), b.getHeight()));
        }
        if (scale < 1f) {
            b = Bitmap.createScaledBitmap(b, Math.max(1, (int) (b.getWidth() * scale)),
                    Math.max(1, (int) (b.getHeight() * scale)), true);
        }
        return b;
    }

    /** 存为 JPEG；开启压缩时逐步降低质量直到不超过大小上限。 */
    private void save(Bitmap b, File out) throws Exception {
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        int quality = 100;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (compressConfig != null && bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            b.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
        }
    }
}
