/*
 * Drives CutImgActivity through a real crop of a 200 by 100 blue PNG. The crop frame should start
 * equal to the image's on-screen rect. The test then narrows it to the left half and expects the
 * saved file to match that half mapped back into bitmap pixels. It also expects a save that cannot
 * write to finish with RESULT_CANCELED, and an empty path to show no picture.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.blankj.utilcode.util.FileUtils;
import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import com.tuku.dongshu.R;

import flc.ast.activity.CutImgActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

public class CutImgActivityTest extends AppTestBase {

    @After
    public void resetPath() {
        // imgPath is static, so it is reset to keep this test's file from reaching the next.
        CutImgActivity.imgPath = "";
    }

    @Test
    public void savesTheFramedPartOfTheBitmap() throws Exception {
        File src = new File(app.getCacheDir(), "src.png");
        Bitmap bmp = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(src)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CutImgActivity.imgPath = src.getPath();
        CutImgActivity act = Robolectric.buildActivity(CutImgActivity.class).setup().get();
        ImageViewTouchBase iv = act.findViewById(R.id.ivCutImg);
        CropImageView crop = act.findViewById(R.id.cropImageView);
        // The crop frame stays empty until the picture is shown, so the test polls for it.
        waitFor(() -> !crop.getCropRect().isEmpty());
        RectF fit = iv.getBitmapRect();
        assertEquals(fit, crop.getCropRect());
        // The 2:1 bitmap is expected to span the full view width, within one pixel.
        assertEquals(iv.getWidth(), fit.width(), 1);
        RectF half = new RectF(fit.left, fit.top, fit.centerX(), fit.bottom);
        crop.setCropRect(half);
        Matrix inv = new Matrix();
        // Inverting the image matrix maps the half frame from view coordinates back into bitmap
        // pixels, about 100 by 100 for the 200 by 100 source.
        iv.getImageViewMatrix().invert(inv);
        inv.mapRect(half);
        act.findViewById(R.id.tvCutImgRight).performClick();
        waitFor(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The saved file's path comes back in the ICON_PATH result extra.
        Bitmap out = BitmapFactory.decodeFile(shadowOf(act).getResultIntent().getStringExtra("ICON_PATH"));
        assertEquals(half.width(), out.getWidth(), 1);
        assertEquals(half.height(), out.getHeight(), 1);
        // A file where the output folder should be: nothing is saved, so nothing is returned.
        File temp = new File(app.getFilesDir(), "temp");
        // Removes whatever the first save left at that path, then puts a plain file named temp in
        // its place.
        assertTrue(FileUtils.delete(temp) && temp.createNewFile());
        // imgPath is unchanged, so this second screen crops the same source file.
        CutImgActivity failing = Robolectric.buildActivity(CutImgActivity.class).setup().get();
        CropImageView failingCrop = failing.findViewById(R.id.cropImageView);
        waitFor(() -> !failingCrop.getCropRect().isEmpty());
        failing.findViewById(R.id.tvCutImgRight).performClick();
        waitFor(failing::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failing).getResultCode());
    }

    @Test
    public void emptyPathShowsNothing() throws Exception {
        CutImgActivity act = Robolectric.buildActivity(CutImgActivity.class).setup().get();
        // An always-true condition idles the main looper exactly once before the checks.
        waitFor(() -> true);
        assertNull(act.<ImageViewTouchBase>findViewById(R.id.ivCutImg).getDrawable());
        assertTrue(act.<CropImageView>findViewById(R.id.cropImageView).getCropRect().isEmpty());
    }
}
