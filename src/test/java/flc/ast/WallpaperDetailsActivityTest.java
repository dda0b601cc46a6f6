/*
 * Drives the wallpaper details screen against the test server with three items: red and green
 * pictures and a GIF. A saved collection holds green, and the activity opens on it. The test then
 * checks the selection frames, the collect icon, the preview start, collection toggling, the
 * download and the apply request. The activity takes its list and start position from static
 * fields, so they are set before the build and reset after the test.
 */
package flc.ast;

import static android.Manifest.permission.*;
import static flc.ast.HomeDetailsActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.tuku.dongshu.R;

import flc.ast.activity.PreviewActivity;
import flc.ast.activity.WallpaperDetailsActivity;
import flc.ast.bean.MyCollBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.*;

import stark.common.basic.utils.SPUtil;
import stark.common.bean.StkResBean;

public class WallpaperDetailsActivityTest extends AppTestBase {

    /**
     * The test sets the activity statics and the preview click fills PreviewActivity.imgPath, so
     * without this reset they would leak into later tests in the same JVM.
     */
    @After
    public void resetStatics() {
        WallpaperDetailsActivity.listWall = new ArrayList<>();
        WallpaperDetailsActivity.defPos = WallpaperDetailsActivity.kind = 0;
        PreviewActivity.imgPath = "";
    }

    /**
     * Returns true only when the first three positions all have view holders and only position sel
     * has the "on" background. A holder that is not laid out yet gives false, so await keeps
     * polling. For example, with sel 2, positions 0 and 1 must show shape_wallpaper_item_off and
     * position 2 shape_wallpaper_item_on.
     */
    private static boolean framed(RecyclerView rv, int sel) {
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            int want = i == sel ? R.drawable.shape_wallpaper_item_on : R.drawable.shape_wallpaper_item_off;
            if (h == null || shadowOf(h.itemView.getBackground()).getCreatedFromResId() != want) return false;
        }
        return true;
    }

    @Test
    public void setSelectsCollectsDownloadsAndApplies() throws Exception {
        List<StkResBean> list = new ArrayList<>();
        for (String n : new String[]{"red.png", "green.png", "blink.gif"}) {
            StkResBean b = new StkResBean();
            b.setUrl(server.baseUrl() + "/pic/" + n);
            list.add(b);
        }
        // The exact string match after collecting again relies on this seed being the same JSON
        // that the activity writes.
        String green = GsonUtils.toJson(Collections.singletonList(new MyCollBean(list.get(1).getUrl())));
        SPUtil.putString(app, "MY_COLLECTION", green);
        WallpaperDetailsActivity.listWall = list;
        WallpaperDetailsActivity.defPos = 1;
        shadowOf(app).grantPermissions(SET_WALLPAPER, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO);
        WallpaperDetailsActivity a = Robolectric.buildActivity(WallpaperDetailsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvWallDetailsList);
        ImageView coll = a.findViewById(R.id.ivWallDetailsColl);
        // The counter text is wall_details_text3, then the list size 3, then wall_details_text4,
        // joined with no spaces.
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList(a.getString(R.string.wall_text1),
                a.getString(R.string.wall_details_text3) + 3 + a.getString(R.string.wall_details_text4))));
        await(() -> framed(rv, 1));
        // The collect icon follows whether the selected URL is saved. Green starts collected
        // (aicon_sc3), the GIF is not collected (aicon_sc), and going back to green restores
        // aicon_sc3.
        assertEquals(R.drawable.aicon_sc3, icon(coll));
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> framed(rv, 2));
        assertEquals(R.drawable.aicon_sc, icon(coll));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> framed(rv, 1));
        assertEquals(R.drawable.aicon_sc3, icon(coll));
        a.findViewById(R.id.tvWallDetailsPreview).performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(list.get(1).getUrl(), PreviewActivity.imgPath);
        // Uncollecting green empties the saved list to "[]", and collecting it again must write
        // back exactly the seeded string.
        coll.performClick();
        await(() -> icon(coll) == R.drawable.aicon_sc);
        assertEquals("[]", sp("MY_COLLECTION"));
        coll.performClick();
        await(() -> icon(coll) == R.drawable.aicon_sc3);
        assertEquals(green, sp("MY_COLLECTION"));
        a.findViewById(R.id.ivWallDetailsDownload).performClick();
        await(() -> toast(R.string.download_suc));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Green is still selected, so the single .png in public Pictures is its download.
        assertEquals(1, dir.list((d, n) -> n.endsWith(".png")).length);
        // The GIF is selected before Apply, and applying it must end in a start for result with
        // request code 100.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        a.findViewById(R.id.tvWallDetailsApply).performClick();
        // The preview start stays on the for-result list, so wait until the chooser is the latest.
        await(() -> shadowOf(a).peekNextStartedActivityForResult().requestCode == 100);
        assertEquals(100, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }
}
