/*
 * Lists the bookmarked images from the MY_COLLECTION preference in a two-column grid and opens the
 * details screen for a tapped item. The list is reloaded in onResume, so bookmarks added or
 * removed on the details screen show on return. When the stored list is missing or empty, the
 * empty-state text is shown instead of the grid.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tuku.dongshu.R;

import flc.ast.BaseAc;
import flc.ast.adapter.MyCollAdapter;
import flc.ast.bean.MyCollBean;
import flc.ast.databinding.ActivityMyCollBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class MyCollActivity extends BaseAc<ActivityMyCollBinding> {

    /**
     * Backing list handed to the adapter; it is cleared and refilled on each load.
     */
    private List<MyCollBean> listShow = new ArrayList<>();

    private MyCollAdapter collAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_my_coll;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivMyCollBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.rvMyColl.setLayoutManager(new GridLayoutManager(mContext, 2));
        collAdapter = new MyCollAdapter();
        mDataBinding.rvMyColl.setAdapter(collAdapter);
        collAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initData picks up changes made on HomeDetailsActivity each
        // time this screen comes back to the front.
        getData();
    }

    //获取数据
    private void getData() {
        listShow.clear();
        // Starts in the empty state, and only a non-empty stored list switches back to the grid.
        mDataBinding.rvMyColl.setVisibility(View.GONE);
        mDataBinding.tvMyCollNoData.setVisibility(View.VISIBLE);
        String json = SPUtil.getString(mContext, "MY_COLLECTION", "");
        if (TextUtils.isEmpty(json)) return;
        List<MyCollBean> list = GsonUtils.fromJson(json, new TypeToken<List<MyCollBean>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            listShow.addAll(list);
            collAdapter.setList(listShow);
            mDataBinding.rvMyColl.setVisibility(View.VISIBLE);
            mDataBinding.tvMyCollNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // These statics must be set before startActivity, because the details screen reads them in
        // its initData.
        HomeDetailsActivity.title = getString(R.string.my_coll_title);
        HomeDetailsActivity.imgPath = collAdapter.getItem(position).getImgPath();
        //跳转首页详情
        startActivity(HomeDetailsActivity.class);
    }
}
