/*
 * Shows StkResBean entries as images: each row inflates item_wall_more and Glide loads the entry's
 * URL into its image view. A StkSingleSpanProvider built with 285 is registered first, as in
 * HomeKindAdapter.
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

public class WallMoreAdapter extends StkProviderMultiAdapter<StkResBean> {
    public WallMoreAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(285));
        addItemProvider(new WallMoreItemProvider());
    }

    public class WallMoreItemProvider extends BaseItemProvider<StkResBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_wall_more;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, StkResBean item) {
            // The request follows the context's lifecycle, and a recycled row's earlier load is
            // replaced by this one.
            Glide.with(getContext()).load(item.getUrl()).into((ImageView) baseViewHolder.getView(R.id.ivWallMoreItemImg));
        }
    }

}
