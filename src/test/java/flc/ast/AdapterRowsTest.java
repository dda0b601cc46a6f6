/*
 * Binds each list adapter into a real RecyclerView inside a bare Robolectric activity and checks
 * the row views it fills. The checks cover pictures from a URL, a file path or package info, and
 * the selected look of title and wallpaper rows. They also cover which selection marks show, and
 * that a refused permission never reaches onGranted.
 */
package flc.ast;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.tuku.dongshu.R;

import flc.ast.adapter.*;
import flc.ast.bean.*;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.*;
import java.util.Arrays;

import stark.common.basic.utils.StkPermissionHelper;
import stark.common.bean.*;

public class AdapterRowsTest extends AppTestBase {

    /**
     * Created on first use and reused, so each show() swaps a new adapter and items into the same
     * list.
     */
    private RecyclerView rv;

    @SuppressWarnings("unchecked")
    private void show(BaseQuickAdapter<?, ?> adapter, Object... items) {
        if (rv == null) {
            // A plain Activity hosts the list, giving rows a real Context and window without any
            // app screen.
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            rv = new RecyclerView(a);
            rv.setLayoutManager(new LinearLayoutManager(a));
            a.setContentView(rv);
        }
        rv.setAdapter(adapter);
        ((BaseQuickAdapter<Object, ?>) adapter).setList(Arrays.asList(items));
        // Measuring and laying out at 800 by 800 pixels binds the visible rows at once, so
        // findViewHolderForAdapterPosition finds them without waiting for a frame.
        int spec = MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 800, 800);
    }

    private <V extends View> V row(int pos, int id) {
        // The holder is null for a position that was not laid out, and this then throws
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private int bg(int pos, int id) {
        Drawable d = row(pos, id).getBackground();
        // Gives the drawable resource id the background was inflated from, or 0 when the view has
        // no background.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void picturesLoadFromUrlPathOrApp() throws Exception {
        // A real 20 by 20 PNG on disk, for the adapters whose items hold a file path.
        File png = new File(app.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StkResBean res = new StkResBean();
        res.setUrl(server.baseUrl() + "/pic/red.png");
        // Each case is an adapter, its one item and the id of the image view that must get a
        // drawable. The first four load over HTTP from the local server, the next two from the PNG
        // file, and the last from the test app's own package info.
        Object[][] cases = {{new HomeKindAdapter(), res, R.id.ivHomeKindItemImg},
                {new IconShowAdapter(), res, R.id.ivIconShowItemImg}, {new SelIconAdapter(), res, R.id.ivSelIconItemImg},
                {new WallMoreAdapter(), res, R.id.ivWallMoreItemImg},
                {new MyCollAdapter(), new MyCollBean(png.getPath()), R.id.ivMyCollItemImg},
                {new MyRecordAdapter(), new MyRecordBean(png.getPath()), R.id.ivMyRecordItemImg},
                {new SelAppAdapter(), app.getPackageManager().getPackageInfo(app.getPackageName(), 0), R.id.ivSelAppItemImg}};
        for (Object[] c : cases) {
            show((BaseQuickAdapter<?, ?>) c[0], c[1]);
            // Pictures load asynchronously, so each case polls until its image view has a
            // drawable.
            waitFor(() -> this.<ImageView>row(0, (int) c[2]).getDrawable() != null);
        }
        // rv still shows the last case, so this reads the name row bound by SelAppAdapter.
        assertEquals("Wallpaper", this.<TextView>row(0, R.id.tvSelAppItemName).getText().toString());
    }

    @Test
    public void homeTitleMarksTheSelectedTag() {
        StkTagResBean on = new StkTagResBean(), off = new StkTagResBean();
        on.setName("Cats");
        on.setSelected(true);
        off.setName("Dogs");
        show(new HomeTitleAdapter(), on, off);
        // The selected tag is expected to get white text and the selected shape as background; the
        // other gets grey text and no background.
        TextView t0 = row(0, R.id.tvHomeTitleItemText), t1 = row(1, R.id.tvHomeTitleItemText);
        assertEquals("Cats", t0.getText().toString());
        assertEquals(Color.WHITE, t0.getCurrentTextColor());
        assertEquals(R.drawable.shape_home_title_item_sel, bg(0, R.id.tvHomeTitleItemText));
        assertEquals("Dogs", t1.getText().toString());
        assertEquals(Color.parseColor("#666666"), t1.getCurrentTextColor());
        assertNull(t1.getBackground());
    }

    @Test
    public void selImgMarksFollowSelectModeAndChecked() {
        SelImgAdapter adapter = new SelImgAdapter();
        SelectMediaEntity on = new SelectMediaEntity("a.png");
        on.setChecked(true);
        int[] ids = {R.id.tvSelImgItemSel, R.id.ivSelImgItemSel, R.id.tvSelImgItemView};
        show(adapter, on);
        for (int id : ids) {
            assertEquals(GONE, row(0, id).getVisibility());
        }
        // selectMode is read when rows are bound, so the list is shown again for it to take
        // effect.
        adapter.selectMode = true;
        show(adapter, on, new SelectMediaEntity("b.png"));
        // In select mode, the checked item shows its two selection marks and hides the view label;
        // the unchecked item shows only the label.
        for (int i = 0; i < 3; i++) {
            assertEquals(i < 2 ? VISIBLE : GONE, row(0, ids[i]).getVisibility());
            assertEquals(i < 2 ? GONE : VISIBLE, row(1, ids[i]).getVisibility());
        }
    }

    @Test
    public void wallpaperStripMarksFirstRowAndSelection() {
        StkResBean b = new StkResBean();
        b.setSelected(true);
        show(new WallpaperAdapter(), new StkResBean(), b);
        // Only the first row shows its label whatever its selection, while selection alone picks
        // the background shape.
        assertEquals(VISIBLE, row(0, R.id.tvWallPaperItemView).getVisibility());
        assertEquals(GONE, row(1, R.id.tvWallPaperItemView).getVisibility());
        assertEquals(R.drawable.shape_wallpaper_item_off, bg(0, R.id.rlWallpaperItemSel));
        assertEquals(R.drawable.shape_wallpaper_item_on, bg(1, R.id.rlWallpaperItemSel));
    }

    @Test
    public void refusedPermissionDoesNotRunOnGranted() {
        int[] calls = {0};
        StkPermissionHelper.ACallback cb = new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                calls[0]++;
            }
        };
        String perm = Manifest.permission.SET_WALLPAPER;
        // Requested while not granted: even after the main looper has run, onGranted has not been
        // called.
        StkPermissionHelper.permission(perm).callback(cb).request();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls[0]);
        shadowOf(app).grantPermissions(perm);
        // Once granted, the same request calls onGranted right away, with no looper idle needed.
        StkPermissionHelper.permission(perm).callback(cb).request();
        assertEquals(1, calls[0]);
    }
}
