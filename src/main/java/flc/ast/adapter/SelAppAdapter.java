/*
 * Lists PackageInfo entries. For each row it inflates item_sel_app and looks up the app's icon and
 * name by package name through AppUtils. Glide loads the icon into the image view, and the name
 * goes straight into the text view.
 */
package flc.ast.adapter;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tuku.dongshu.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SelAppAdapter extends StkProviderMultiAdapter<PackageInfo> {
    public SelAppAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(102));
        addItemProvider(new SelAppItemProvider());
    }

    public class SelAppItemProvider extends BaseItemProvider<PackageInfo> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_app;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, PackageInfo item) {
            // The icon and the name are fetched anew on every bind rather than stored on the item.
            Drawable iconDrawable = AppUtils.getAppIcon(item.packageName);
            // Routing the Drawable through Glide lets a recycled row's earlier request be
            // replaced.
            Glide.with(getContext()).load(iconDrawable).into((ImageView) baseViewHolder.getView(R.id.ivSelAppItemImg));
            baseViewHolder.setText(R.id.tvSelAppItemName, AppUtils.getAppName(item.packageName));
        }
    }

}
