/*
 * Checks MyCollActivity's empty state first. It then expects the screen to reread MY_COLLECTION on
 * resume and list two server pictures. Finally it expects a tap on a row to open
 * HomeDetailsActivity with the collection title and that row's path.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuku.dongshu.R;

import flc.ast.activity.HomeDetailsActivity;
import flc.ast.activity.MyCollActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stark.common.basic.utils.SPUtil;

public class MyCollActivityTest extends AppTestBase {

    @Test
    public void showsNoDataThenTheCollectedPicturesOnResume() throws Exception {
        ActivityController<MyCollActivity> controller = Robolectric.buildActivity(MyCollActivity.class).setup();
        MyCollActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvMyColl);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvMyCollNoData).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        String red = server.baseUrl() + "/pic/red.png";
        // The JSON is written straight into the shape MyCollBean serialises to, so no screen is
        // needed to collect.
        SPUtil.putString(app, "MY_COLLECTION", "[{\"imgPath\":\"" + red + "\"},{\"imgPath\":\"" + server.baseUrl() + "/pic/blue.png\"}]");
        // Pausing and resuming the same instance, not recreating it, must pick up the new data.
        controller.pause().resume();
        // Waits for both rows and for the second row's picture, since pictures load
        // asynchronously; each row is itself an ImageView.
        waitFor(() -> list.getChildCount() == 2 && ((ImageView) list.getChildAt(1)).getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.tvMyCollNoData).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Both details inputs are statics set before the start, so they can be read right after
        // the click.
        assertEquals(activity.getString(R.string.my_coll_title), HomeDetailsActivity.title);
        assertEquals(red, HomeDetailsActivity.imgPath);
    }
}
