/*
 * Shows picked media as image rows. While the public selectMode flag is on, each row is marked as
 * checked or unchecked from the entity's isChecked(). The flag is read only inside convert, so
 * after changing it the caller must rebind the rows, for example through a notify call, before the
 * visible marks change.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;
import com.tuku.dongshu.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SelImgAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    public SelImgAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(120));
        addItemProvider(new SelImgItemProvider());
    }

    // When true, items show their checked state; otherwise all selection views are hidden.
    public boolean selectMode = false;

    public class SelImgItemProvider extends BaseItemProvider<SelectMediaEntity> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_img;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, SelectMediaEntity item) {
            Glide.with(getContext()).load(item.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivSelImgItemImg));

            // Checked rows show the two selection marks and hide tvSelImgItemView, and unchecked
            // rows show the reverse. Every branch sets all three views, because a recycled row
            // must not keep marks from the item it showed before.
            if (selectMode) {
                if (item.isChecked()) {
                    baseViewHolder.getView(R.id.tvSelImgItemSel).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.ivSelImgItemSel).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.tvSelImgItemView).setVisibility(View.GONE);
                } else {
                    baseViewHolder.getView(R.id.tvSelImgItemSel).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.ivSelImgItemSel).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.tvSelImgItemView).setVisibility(View.VISIBLE);
                }
            } else {
                // Outside select mode all three views are hidden, so only the image remains
                // visible.
                baseViewHolder.getView(R.id.tvSelImgItemSel).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.ivSelImgItemSel).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.tvSelImgItemView).setVisibility(View.GONE);
            }
        }
    }

}
