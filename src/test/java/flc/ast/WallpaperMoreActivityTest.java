/*
 * Checks the wallpaper list screen for each of its three kinds and for a failed load. The static
 * kind, set before setup, picks the header drawable and the tag whose pictures fill the grid.
 * Clicking the first cell must open HomeDetailsActivity with that kind's title and picture URL in
 * its statics. The expected arrays are indexed by kind and must match the tag lists the test
 * server serves.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuku.dongshu.R;

import flc.ast.activity.HomeDetailsActivity;
import flc.ast.activity.WallpaperMoreActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WallpaperMoreActivityTest extends AppTestBase {

    @After
    public void resetKind() {
        // kind is static and the loop leaves it at 2, so it is reset for the next test.
        WallpaperMoreActivity.kind = 0;
    }

    @Test
    public void eachKindLoadsItsTagAndOpensAnItem() throws Exception {
        int[] titles = {R.string.wall_kind1, R.string.wall_kind2, R.string.wall_kind3};
        int[] headers = {R.drawable.aimg_zxbz, R.drawable.aimg_zrbz, R.drawable.aimg_zxdt};
        String[] firstPics = {"red.png", "blue.png", "purple.png"};
        int[] counts = {3, 2, 2};
        for (int kind = 0; kind < 3; kind++) {
            WallpaperMoreActivity.kind = kind;
            WallpaperMoreActivity activity = Robolectric.buildActivity(WallpaperMoreActivity.class).setup().get();
            ImageView header = activity.findViewById(R.id.ivWallMoreImg);
            assertEquals(headers[kind], shadowOf(header.getDrawable()).getCreatedFromResId());
            RecyclerView list = activity.findViewById(R.id.rvWallMoreList);
            // The grid fills asynchronously. The test waits for both an adapter count and a
            // laid-out child because child 0 is clicked below.
            waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
            assertEquals(counts[kind], list.getAdapter().getItemCount());
            waitFor(() -> ((ImageView) list.getChildAt(0)).getDrawable() != null);

            list.getChildAt(0).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomeDetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(activity.getString(titles[kind]), HomeDetailsActivity.title);
            assertEquals(server.baseUrl() + "/pic/" + firstPics[kind], HomeDetailsActivity.imgPath);
        }
    }

    @Test
    public void failedRequestLeavesTheGridEmpty() throws Exception {
        server.stop();
        // ResApiServer.stop() clears stk.resapi.base. Setting the property back to the stopped
        // server's address keeps the request on loopback, where nothing answers, so the load
        // fails.
        System.setProperty("stk.resapi.base", server.baseUrl());
        WallpaperMoreActivity activity = Robolectric.buildActivity(WallpaperMoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvWallMoreList);
        // A failed load gives nothing to poll for, so the test waits a fixed 500 ms before
        // checking that the grid stayed empty and the header view still exists.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNotNull(activity.findViewById(R.id.ivWallMoreImg));
    }
}
