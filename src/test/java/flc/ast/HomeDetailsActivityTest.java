/*
 * Exercises HomeDetailsActivity against pictures from the local server. It checks that the collect
 * icon and the MY_COLLECTION list stay in step, and the order of BROWSING_HISTORY. It also covers
 * the hand-off to preview, downloads, and the apply action for a still picture, a GIF and a
 * missing wallpaper permission. The screen's static inputs are set before each launch and cleared
 * after each test.
 */
package flc.ast;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.stark.callshow.CallShowWallpaper;
import com.tuku.dongshu.R;

import flc.ast.activity.*;
import flc.ast.bean.*;

import org.junit.After;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stark.common.basic.utils.SPUtil;

public class HomeDetailsActivityTest extends AppTestBase {

    // Robolectric's own shadow needs an SDK 36 class.
    @Implements(WallpaperManager.class)
    public static class Wall {
        /**
         * Static so the test can both steer the call and read what the activity passed.
         */
        static Bitmap set;
        static boolean fail;

        @Implementation
        protected void setBitmap(Bitmap b) throws IOException {
            if (fail) throw new IOException("refused");
            set = b;
        }
    }

    @After
    public void resetStatics() {
        HomeDetailsActivity.title = null;
        // The chained assignment clears both paths, including the one the preview click copies.
        HomeDetailsActivity.imgPath = PreviewActivity.imgPath = "";
    }

    private HomeDetailsActivity open(String pic, int click) {
        HomeDetailsActivity.title = "T";
        HomeDetailsActivity.imgPath = server.baseUrl() + "/pic/" + pic;
        HomeDetailsActivity a = Robolectric.buildActivity(HomeDetailsActivity.class).setup().get();
        // A click id of 0 only opens the screen.
        if (click != 0) a.findViewById(click).performClick();
        return a;
    }

    static int icon(ImageView v) {
        // The resource id the current drawable was created from, which tells the collected icon
        // from the uncollected one.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static void await(Callable<Boolean> c) throws Exception {
        waitFor(() -> {
            // Each poll also advances the looper clock by 100 ms, so posts delayed by up to that
            // much run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return c.call();
        });
    }

    static boolean toast(int id) {
        // String.valueOf turns a missing toast into the text null, so the check gives false
        // instead of throwing.
        return String.valueOf(latestToast()).contains(RuntimeEnvironment.getApplication().getString(id));
    }

    static String sp(String key) {
        return SPUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void collectUncollectAndHistory() throws Exception {
        HomeDetailsActivity a = open("red.png", 0);
        String red = HomeDetailsActivity.imgPath;
        ImageView coll = a.findViewById(R.id.ivHomeDetailsColl);
        assertEquals(Arrays.asList("T"), texts(a.findViewById(R.id.tvHomeDetailsTitle)));
        assertEquals(R.drawable.aicon_sc, icon(coll));
        coll.performClick();
        await(() -> icon(coll) == R.drawable.aicon_sc3);
        // Collecting stores a JSON array holding one object per picture, keyed by imgPath.
        assertEquals(GsonUtils.toJson(Arrays.asList(new MyCollBean(red))), sp("MY_COLLECTION"));
        coll.performClick();
        await(() -> icon(coll) == R.drawable.aicon_sc);
        // Uncollecting leaves an empty JSON array, not an absent key.
        assertEquals("[]", sp("MY_COLLECTION"));
        coll.performClick();
        await(() -> icon(coll) == R.drawable.aicon_sc3);
        open("blue.png", 0);
        String blue = HomeDetailsActivity.imgPath;
        // A new screen for red shows the collected icon, so the state comes from the stored list.
        assertEquals(R.drawable.aicon_sc3, icon(open("red.png", 0).findViewById(R.id.ivHomeDetailsColl)));
        // History keeps one entry per picture, in order of last opening with the newest last:
        // opening red, blue, red gives blue then red.
        assertEquals(GsonUtils.toJson(Arrays.asList(new MyRecordBean(blue), new MyRecordBean(red))), sp("BROWSING_HISTORY"));
    }

    @Test
    public void previewShowsPicture() throws Exception {
        HomeDetailsActivity a = open("green.png", R.id.tvHomeDetailsPreview);
        assertEquals(PreviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The picture reaches the preview only through PreviewActivity's static imgPath.
        assertEquals(HomeDetailsActivity.imgPath, PreviewActivity.imgPath);
        ImageView iv = Robolectric.buildActivity(PreviewActivity.class).setup().get().findViewById(R.id.ivPreviewImg);
        await(() -> iv.getDrawable() != null);
    }

    @Test
    public void downloadSavesByTypeOrFails() throws Exception {
        // Media read permissions are granted so the download does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        open("red.png", R.id.ivHomeDetailsDownload);
        await(() -> toast(R.string.download_suc));
        // The still picture is expected as a PNG in the public Pictures folder, and a GIF keeps
        // its .gif extension.
        assertEquals(1, dir.list((d, n) -> n.endsWith(".png")).length);
        open("blink.gif", R.id.ivHomeDetailsDownload);
        await(() -> dir.list((d, n) -> n.endsWith(".gif")).length == 1);
        open("none.png", R.id.ivHomeDetailsDownload);
        // none.png is expected to fail and end in the failure toast.
        await(() -> toast(R.string.download_def));
    }

    @Test
    @Config(shadows = Wall.class)
    public void applyStillPictureSetsWallpaper() throws Exception {
        shadowOf(app).grantPermissions(SET_WALLPAPER, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO);
        HomeDetailsActivity a = open("red.png", 0);
        ImageView iv = a.findViewById(R.id.ivHomeDetailsImg);
        // The picture is loaded before apply is clicked.
        await(() -> iv.getDrawable() != null);
        // With setBitmap throwing, apply must show the failure toast and record no bitmap; after
        // the throwing stops, the same click succeeds.
        Wall.fail = true;
        a.findViewById(R.id.tvHomeDetailsApply).performClick();
        await(() -> toast(R.string.set_wall_def));
        assertNull(Wall.set);
        Wall.fail = false;
        a.findViewById(R.id.tvHomeDetailsApply).performClick();
        await(() -> toast(R.string.set_wall_suc));
        assertNotNull(Wall.set);
    }

    @Test
    public void applyGifStartsLiveWallpaperChooser() throws Exception {
        shadowOf(app).grantPermissions(SET_WALLPAPER, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO);
        HomeDetailsActivity a = open("blink.gif", R.id.tvHomeDetailsApply);
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // A GIF goes to the live wallpaper chooser with request code 100 and a URI to a real file
        // in the video extra.
        assertEquals(100, r.requestCode);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, r.intent.getAction());
        assertTrue(new File(((Uri) r.intent.getParcelableExtra(CallShowWallpaper.EXTRA_VIDEO_URI)).getPath()).isFile());
    }

    @Test
    public void applyWithoutWallpaperPermissionOnlyAsks() throws Exception {
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO);
        HomeDetailsActivity a = open("red.png", R.id.tvHomeDetailsApply);
        // Four rounds of real sleep plus a second of looper time each give background work room to
        // finish before the test checks that nothing more happened.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertNull(latestToast());
        // The only activity started is the UtilsTransActivity carrying the permission request, and
        // nothing is started after it.
        assertTrue(shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("UtilsTransActivity"));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
