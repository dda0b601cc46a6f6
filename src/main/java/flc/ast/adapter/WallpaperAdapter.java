/*
 * Shows StkResBean wallpapers as image rows. The first row gets an extra visible view, and every
 * row's frame is drawn from its selected flag.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tuku.dongshu.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBean;

public class WallpaperAdapter extends StkProviderMultiAdapter<StkResBean> {
    public WallpaperAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(135));
        addItemProvider(new WallpaperItemProvider());
    }

    public class WallpaperItemProvider extends BaseItemProvider<StkResBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_wallpaper;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, StkResBean item) {
            Glide.with(getContext()).load(item.getUrl()).into((ImageView) baseViewHolder.getView(R.id.ivWallpaperItemImg));

            // The extra view depends on adapter position, not on the item: only position 0 shows
            // it. The check runs at bind time, so after items are inserted or moved, the view
            // appears on whatever item sits at position 0 once that row is rebound.
            if (baseViewHolder.getAdapterPosition() == 0) {
                baseViewHolder.getView(R.id.tvWallPaperItemView).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.tvWallPaperItemView).setVisibility(View.GONE);
            }

            // Selected rows get the on drawable behind rlWallpaperItemSel and all other rows get
            // the off drawable. Setting a drawable in each case resets recycled rows.
            if (item.isSelected()) {
                baseViewHolder.setBackgroundResource(R.id.rlWallpaperItemSel, R.drawable.shape_wallpaper_item_on);
            } else {
                baseViewHolder.setBackgroundResource(R.id.rlWallpaperItemSel, R.drawable.shape_wallpaper_item_off);
            }
        }
    }

}
