/*
 * Lets the user crop the image at the static imgPath and returns the cropped copy to the calling
 * screen as a PNG file path. Callers set imgPath before starting this screen. initData decodes the
 * image, shows it fitted with zoom off, and after layout sizes the crop frame to the bounds of the
 * displayed bitmap. Tapping the confirm view runs saveImg. It maps the crop frame to bitmap pixels
 * off the main thread, writes the PNG under a temp folder and returns the path in the ICON_PATH
 * extra with RESULT_OK, or an empty path with RESULT_CANCELED when nothing was written.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.stark.imgedit.utils.Matrix3;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import com.tuku.dongshu.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityCutImgBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class CutImgActivity extends BaseAc<ActivityCutImgBinding> {
    /**
     * Static so the caller can set it before this screen starts; it is read only in initData, so
     * changing it later does not affect an open screen.
     */
    public static String imgPath = "";

    /**
     * Full-resolution decode of imgPath; the crop bounds computed in saveImg are in this bitmap's
     * pixel space.
     */
    private Bitmap mImgBitmap;

    @Override
    public int onCreate() {
        return R.layout.activity_cut_img;
    }

    @Override
    public void initData() {
        // An empty path leaves mImgBitmap null and the crop frame unset.
        if (TextUtils.isEmpty(imgPath)) return;
        mImgBitmap = StringUtils.isSpace(imgPath) ? null : BitmapFactory.decodeFile(imgPath);
        mDataBinding.ivCutImg.setImageBitmap(mImgBitmap);
        mDataBinding.ivCutImg.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // Zoom stays off so that the view matrix read in saveImg is still the fit-to-screen one
        // set here.
        mDataBinding.ivCutImg.setScaleEnabled(false);
        // Posted so it runs after layout; before that the view has no size and getBitmapRect would
        // not match the fitted image.
        mDataBinding.ivCutImg.post(new Runnable() {
            @Override
            public void run() {
                RectF bitmapRect = mDataBinding.ivCutImg.getBitmapRect();
                mDataBinding.cropImageView.setCropRect(bitmapRect);
            }
        });
    }

    @Override
    public void initView() {
        mDataBinding.ivCutImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.tvCutImgRight.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvCutImgRight) {
            saveImg();
        }
    }

    private void saveImg() {
        showDialog(getString(R.string.cut_img_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> e) {
                Bitmap bmp;
                RectF cropRectF = mDataBinding.cropImageView.getCropRect();
                Matrix supportMatrix = mDataBinding.ivCutImg.getImageViewMatrix();
                float[] matrixValues = new float[9];
                supportMatrix.getValues(matrixValues);

                // map the crop rect from view coordinates back to bitmap coordinates
                Matrix3 viewMatrix = new Matrix3(matrixValues);
                // Inverting the view matrix turns view positions into bitmap positions: with a fit
                // scale of 0.5 and a left offset of 20, a frame edge at view x 120 maps to bitmap
                // x (120 - 20) / 0.5 = 200.
                Matrix3 imageMatrix = viewMatrix.invert();
                float[] matrix = imageMatrix.getValues();

                Matrix cropImageViewMatrix = new Matrix();
                cropImageViewMatrix.setValues(matrix);
                // mapRect overwrites cropRectF in place with the bounds in bitmap coordinates.
                cropImageViewMatrix.mapRect(cropRectF);

                // The casts truncate fractional bounds, so a left edge of 200.7 becomes pixel
                // column 200.
                bmp = Bitmap.createBitmap(mImgBitmap, (int) cropRectF.left, (int) cropRectF.top, (int) cropRectF.width(), (int) cropRectF.height());

                // Unique path under the temp folder; it is returned only if the write below
                // succeeds.
                String filePath = FileUtil.generateFilePath("/temp", ".png");
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                File file = FileUtils.getFileByPath(filePath);
                boolean saved = false;
                if (bmp == null || bmp.getWidth() == 0 || bmp.getHeight() == 0) {
                    Log.e("ImageUtils", "bitmap is empty.");
                } else if (bmp.isRecycled()) {
                    Log.e("ImageUtils", "bitmap is recycled.");
                } else {
                    boolean ret = false;
                    // An existing file at the path is deleted and the parent folder is created
                    // first, so that createNewFile can return true; if any step returns false,
                    // nothing is written.
                    if (file != null &&
                            (!file.exists() || file.delete()) &&
                            FileUtils.createOrExistsDir(file.getParentFile())) {
                        try {
                            ret = file.createNewFile();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (!ret) {
                        Log.e("ImageUtils", "create or delete file <" + file + "> failed.");
                    } else {
                        OutputStream os = null;
                        try {
                            os = new BufferedOutputStream(new FileOutputStream(file));
                            // For PNG the quality value is ignored, because the format is
                            // lossless.
                            saved = bmp.compress(format, 100, os);
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e4) {
                                    e4.printStackTrace();
                                    // A failed close may leave the file incomplete, so the save
                                    // counts as failed.
                                    saved = false;
                                }
                            }
                        }
                    }
                }

                // An empty path tells accept that no image was saved.
                e.onNext(saved ? filePath : "");
            }

            @Override
            public void accept(String s) {
                dismissDialog();
                Intent intent = new Intent();
                intent.putExtra("ICON_PATH", s);
                // The extra is set in both cases, but only a non-empty path gives RESULT_OK.
                setResult(TextUtils.isEmpty(s) ? Activity.RESULT_CANCELED : Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

}
