// Stand-in for the maker's framework: extra row provider under a view type no item reports.
package stark.common.basic.adaptermutil;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {
    public static final int VIEW_TYPE = -1;
    // Item size in dp, as given by the adapters.
    protected final int itemSize;

    public StkSingleSpanProvider(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public int getItemViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void convert(BaseViewHolder holder, T item) {
    }
}
