/*
 * Shows StkResBean icons in a list: each row inflates item_sel_icon and Glide loads the entry's
 * URL into its image view. A StkSingleSpanProvider built with 55 is registered ahead of the image
 * provider.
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

public class SelIconAdapter extends StkProviderMultiAdapter<StkResBean> {
    public SelIconAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(55));
        addItemProvider(new SelIconItemProvider());
    }

    public class SelIconItemProvider extends BaseItemProvider<StkResBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_icon;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, StkResBean item) {
            // Glide ties the load to the context's lifecycle and replaces any earlier request on a
            // recycled view, so a reused row does not keep the previous icon.
            Glide.with(getContext()).load(item.getUrl()).into((ImageView) baseViewHolder.getView(R.id.ivSelIconItemImg));
        }
    }
}
