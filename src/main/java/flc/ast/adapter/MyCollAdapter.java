/*
 * Shows MyCollBean entries as a list of images: each row inflates item_my_coll and Glide loads the
 * bean's getImgPath() value into its image view.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tuku.dongshu.R;

import flc.ast.bean.MyCollBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MyCollAdapter extends StkProviderMultiAdapter<MyCollBean> {
    public MyCollAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(320));
        addItemProvider(new MyCollItemProvider());
    }

    public class MyCollItemProvider extends BaseItemProvider<MyCollBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_coll;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MyCollBean item) {
            // Only the image is bound, so any other view in item_my_coll is left as inflated.
            // Glide cancels a recycled view's earlier load when this one starts.
            Glide.with(getContext()).load(item.getImgPath()).into((ImageView) baseViewHolder.getView(R.id.ivMyCollItemImg));
        }
    }
}
