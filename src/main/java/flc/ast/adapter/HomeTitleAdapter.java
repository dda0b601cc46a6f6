/*
 * Renders StkTagResBean tags as a row of text labels whose look follows each tag's selected flag:
 * white text on the selected drawable, or grey text with no background.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tuku.dongshu.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkTagResBean;

public class HomeTitleAdapter extends StkProviderMultiAdapter<StkTagResBean> {
    public HomeTitleAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(32));
        addItemProvider(new HomeTitleItemProvider());
    }

    public class HomeTitleItemProvider extends BaseItemProvider<StkTagResBean> {

        @Override
        public int getItemViewType() {
            // View type 1 is the key this provider is registered under in the multi-adapter.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_title;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, StkTagResBean item) {
            baseViewHolder.setText(R.id.tvHomeTitleItemText, item.getName());

            // Both branches set the colour and the background because rows are recycled. Dropping
            // either reset would let a view keep the selected look after it is rebound to an
            // unselected tag.
            if (item.isSelected()) {
                baseViewHolder.setTextColor(R.id.tvHomeTitleItemText, Color.parseColor("#FFFFFF"));
                baseViewHolder.setBackgroundResource(R.id.tvHomeTitleItemText, R.drawable.shape_home_title_item_sel);
            } else {
                baseViewHolder.setTextColor(R.id.tvHomeTitleItemText, Color.parseColor("#666666"));
                baseViewHolder.getView(R.id.tvHomeTitleItemText).setBackground(null);
            }
        }
    }

}
