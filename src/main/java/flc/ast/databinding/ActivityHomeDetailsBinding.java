/*
 * Looks up each view of the home details layout once, by id under the given root, and keeps it in
 * a final field for the screen to read.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuku.dongshu.R;

/**
 * Hand-written in place of the data-binding compiler's output: the views of activity_home_details that the
 * screen reads.
 */
public class ActivityHomeDetailsBinding {

    public final View ivHomeDetailsBack;
    public final TextView tvHomeDetailsTitle;
    public final ImageView ivHomeDetailsImg;
    public final ImageView ivHomeDetailsColl;
    public final View ivHomeDetailsDownload;
    public final View ivHomeDetailsShare;
    public final TextView tvHomeDetailsPreview;
    public final TextView tvHomeDetailsApply;

    /**
     * This single-View constructor is the one BaseAc looks up by reflection. findViewById returns
     * null for an id not found under root, so an absent view surfaces only when the field is first
     * used.
     */
    public ActivityHomeDetailsBinding(View root) {
        ivHomeDetailsBack = root.findViewById(R.id.ivHomeDetailsBack);
        tvHomeDetailsTitle = root.findViewById(R.id.tvHomeDetailsTitle);
        ivHomeDetailsImg = root.findViewById(R.id.ivHomeDetailsImg);
        ivHomeDetailsColl = root.findViewById(R.id.ivHomeDetailsColl);
        ivHomeDetailsDownload = root.findViewById(R.id.ivHomeDetailsDownload);
        ivHomeDetailsShare = root.findViewById(R.id.ivHomeDetailsShare);
        tvHomeDetailsPreview = root.findViewById(R.id.tvHomeDetailsPreview);
        tvHomeDetailsApply = root.findViewById(R.id.tvHomeDetailsApply);
    }
}
