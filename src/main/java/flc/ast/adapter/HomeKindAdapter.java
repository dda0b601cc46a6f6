/*
 * Shows StkResBean entries as a list of images: the nested provider inflates item_home_kind for
 * each row and has Glide load the entry's URL into its image view.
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

public class HomeKindAdapter extends StkProviderMultiAdapter<StkResBean> {
    public HomeKindAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(285));
        addItemProvider(new HomeKindItemProvider());
    }

    public class HomeKindItemProvider extends BaseItemProvider<StkResBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_kind;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, StkResBean item) {
            // Glide loads off the main thread and binds the request to the context's lifecycle. A
            // new into() on a recycled view cancels that view's earlier load, so a reused row does
            // not show the old image.
            Glide.with(getContext()).load(item.getUrl()).into((ImageView) baseViewHolder.getView(R.id.ivHomeKindItemImg));
        }
    }

}
