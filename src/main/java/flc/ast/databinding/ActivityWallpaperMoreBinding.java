package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuku.dongshu.R;

/**
 * Hand-written in place of the data-binding compiler's output: the views of activity_wallpaper_more that the
 * screen reads.
 */
public class ActivityWallpaperMoreBinding {

    public final ViewGroup event1Container;
    public final View ivWallMoreBack;
    public final ImageView ivWallMoreImg;
    public final RecyclerView rvWallMoreList;

    public ActivityWallpaperMoreBinding(View root) {
        event1Container = root.findViewById(R.id.event1Container);
        ivWallMoreBack = root.findViewById(R.id.ivWallMoreBack);
        ivWallMoreImg = root.findViewById(R.id.ivWallMoreImg);
        rvWallMoreList = root.findViewById(R.id.rvWallMoreList);
    }
}
