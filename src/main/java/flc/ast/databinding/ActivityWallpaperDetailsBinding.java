/*
 * Looks up each view of the wallpaper details layout once, by id under the given root, and keeps
 * it in a final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuku.dongshu.R;

/**
 * Hand-written in place of the data-binding compiler's output: the views of activity_wallpaper_details that the
 * screen reads.
 */
public class ActivityWallpaperDetailsBinding {

    /**
     * Fields typed only as View expose just View methods. The narrower ones are cast at
     * assignment, so a layout element of another class throws ClassCastException in the
     * constructor.
     */
    public final View ivWallDetailsBack;
    public final TextView tvWallDetailsDesc;
    public final TextView tvWallDetailsUpdateNum;
    public final TextView tvWallDetailsHot;
    public final TextView tvWallDetailsNum;
    public final ImageView ivWallDetailsImg;
    public final RecyclerView rvWallDetailsList;
    public final ImageView ivWallDetailsColl;
    public final View ivWallDetailsDownload;
    public final View ivWallDetailsShare;
    public final TextView tvWallDetailsPreview;
    public final TextView tvWallDetailsApply;

    /**
     * Every lookup searches only under root; an id missing from that tree leaves its field null,
     * with no error here.
     */
    public ActivityWallpaperDetailsBinding(View root) {
        ivWallDetailsBack = root.findViewById(R.id.ivWallDetailsBack);
        tvWallDetailsDesc = root.findViewById(R.id.tvWallDetailsDesc);
        tvWallDetailsUpdateNum = root.findViewById(R.id.tvWallDetailsUpdateNum);
        tvWallDetailsHot = root.findViewById(R.id.tvWallDetailsHot);
        tvWallDetailsNum = root.findViewById(R.id.tvWallDetailsNum);
        ivWallDetailsImg = root.findViewById(R.id.ivWallDetailsImg);
        rvWallDetailsList = root.findViewById(R.id.rvWallDetailsList);
        ivWallDetailsColl = root.findViewById(R.id.ivWallDetailsColl);
        ivWallDetailsDownload = root.findViewById(R.id.ivWallDetailsDownload);
        ivWallDetailsShare = root.findViewById(R.id.ivWallDetailsShare);
        tvWallDetailsPreview = root.findViewById(R.id.tvWallDetailsPreview);
        tvWallDetailsApply = root.findViewById(R.id.tvWallDetailsApply);
    }
}
