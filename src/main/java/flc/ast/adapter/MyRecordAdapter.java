/*
 * Shows MyRecordBean entries as a list of images: each row inflates item_my_record and Glide loads
 * the bean's getImgPath() value into its image view.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tuku.dongshu.R;

import flc.ast.bean.MyRecordBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MyRecordAdapter extends StkProviderMultiAdapter<MyRecordBean> {
    public MyRecordAdapter() {
        // A StkSingleSpanProvider built with 320 is registered first and the image provider
        // second, as MyCollAdapter does.
        addItemProvider(new StkSingleSpanProvider<>(320));
        addItemProvider(new MyRecordItemProvider());
    }
    public class MyRecordItemProvider extends BaseItemProvider<MyRecordBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_record;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MyRecordBean item) {
            // The Glide request follows the context's lifecycle and replaces any earlier load on a
            // recycled view.
            Glide.with(getContext()).load(item.getImgPath()).into((ImageView) baseViewHolder.getView(R.id.ivMyRecordItemImg));
        }
    }
}
