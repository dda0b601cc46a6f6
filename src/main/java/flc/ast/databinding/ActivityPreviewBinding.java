package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import com.tuku.dongshu.R;

/**
 * Hand-written in place of the data-binding compiler's output: the views of activity_preview that the
 * screen reads.
 */
public class ActivityPreviewBinding {

    public final View ivPreviewBack;
    public final ImageView ivPreviewImg;

    public ActivityPreviewBinding(View root) {
        ivPreviewBack = root.findViewById(R.id.ivPreviewBack);
        ivPreviewImg = root.findViewById(R.id.ivPreviewImg);
    }
}
