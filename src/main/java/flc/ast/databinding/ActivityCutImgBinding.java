package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import com.tuku.dongshu.R;

/**
 * Hand-written in place of the data-binding compiler's output: the views of activity_cut_img that the
 * screen reads.
 */
public class ActivityCutImgBinding {

    public final View ivCutImgBack;
    public final TextView tvCutImgRight;
    public final ImageViewTouchBase ivCutImg;
    public final CropImageView cropImageView;

    public ActivityCutImgBinding(View root) {
        ivCutImgBack = root.findViewById(R.id.ivCutImgBack);
        tvCutImgRight = root.findViewById(R.id.tvCutImgRight);
        ivCutImg = root.findViewById(R.id.ivCutImg);
        cropImageView = root.findViewById(R.id.cropImageView);
    }
}
