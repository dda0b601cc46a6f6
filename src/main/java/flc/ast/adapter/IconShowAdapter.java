/*
 * Shows StkResBean entries as images, inflating item_icon_show for each row and loading each
 * entry's URL with Glide. The constructor registers a StkSingleSpanProvider built with 50 ahead of
 * the image provider.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tuku.dongshu.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBean;

public class IconShowAdapter extends StkProviderMultiAdapter<StkResBean> {
    public IconShowAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(50));
        addItemProvider(new IconShowItemProvider());
    }

    public class IconShowItemProvider extends BaseItemProvider<StkResBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_icon_show;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, StkResBean item) {
            // The request follows the context's lifecycle, and loading into a recycled view
            // replaces that view's previous request, so old images are not left behind.
            Glide.with(getContext()).load(item.getUrl()).into((ImageView) baseViewHolder.getView(R.id.ivIconShowItemImg));
        }
    }
}
