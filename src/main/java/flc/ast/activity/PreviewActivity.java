/*
 * Shows the picture at the static imgPath, loading it with Glide into the preview image once the
 * binding exists, and finishes when the back icon is tapped.
 */
package flc.ast.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.tuku.dongshu.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPreviewBinding;

/**
 * Shows imgPath full screen. Callers set imgPath before starting it.
 */
public class PreviewActivity extends BaseAc<ActivityPreviewBinding> {

    /**
     * Static, so every instance reads the same value; it is read once, in initData().
     */
    public static String imgPath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView() {
        mDataBinding.ivPreviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Glide.with(this).load(imgPath).into(mDataBinding.ivPreviewImg);
    }
}
