/*
 * Runs the wallpaper list screen under Robolectric as a launch script rather than a check. It
 * builds the activity through setup and waits until the list's adapter has items. It then prints
 * the private title, the screen texts and the item count, draws the window's decor view into a
 * bitmap and writes it as a PNG.
 */
package flc.ast;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuku.dongshu.R;

import flc.ast.activity.WallpaperMoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Not a test: the README's start command. Starts the launcher screen, waits for its list, prints
 * what is on screen and saves a screenshot to target/start-screen.png.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        ActivityController<WallpaperMoreActivity> controller = Robolectric.buildActivity(WallpaperMoreActivity.class).setup();
        final WallpaperMoreActivity activity = controller.get();
        final RecyclerView list = activity.findViewById(R.id.rvWallMoreList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // After the list fills, a fixed half-second pause and an always-true waitFor come before
        // anything is read, giving later work time to land before the screenshot.
        Thread.sleep(500);
        waitFor(() -> true);
        // title is private, so it is read by reflection; renaming the field makes getDeclaredField
        // throw NoSuchFieldException.
        Field title = WallpaperMoreActivity.class.getDeclaredField("title");
        title.setAccessible(true);
        View root = activity.getWindow().getDecorView();
        System.out.println("Kind title: " + title.get(activity));
        System.out.println("Texts on screen: " + texts(root));
        System.out.println("Items in the list: " + list.getAdapter().getItemCount());
        // createBitmap throws when the decor view has zero width or height, so the window must be
        // laid out by now.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
