/*
 * Lists the wallpapers of one remote tag as a two-column grid. The static kind, set before the
 * activity starts, picks the category title, the header picture and the tag URL. getData fills the
 * adapter asynchronously, and tapping a tile hands its URL and the category title to
 * HomeDetailsActivity through that activity's static fields.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuku.dongshu.R;

import flc.ast.BaseAc;
import flc.ast.adapter.WallMoreAdapter;
import flc.ast.databinding.ActivityWallpaperMoreBinding;

import java.util.List;

import stark.common.api.StkResApi;
import stark.common.base.ResultCallback;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBean;

public class WallpaperMoreActivity extends BaseAc<ActivityWallpaperMoreBinding> {


    private WallMoreAdapter moreAdapter;
    private String title;
    /**
     * Values 0, 1 or 2 choose the category; any other value leaves title null and requests
     * nothing.
     */
    public static int kind = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_wallpaper_more;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(WallpaperMoreActivity.this, mDataBinding.event1Container);
        mDataBinding.ivWallMoreBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.rvWallMoreList.setLayoutManager(new GridLayoutManager(mContext, 2));
        moreAdapter = new WallMoreAdapter();
        mDataBinding.rvWallMoreList.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        switch (kind) {
            case 1:
                title = getString(R.string.wall_kind2);
                mDataBinding.ivWallMoreImg.setImageResource(R.drawable.aimg_zrbz);
                getData("http://res-api.example/api/tag/getTagResourceList/wbFp6AJREOh");
                break;
            case 2:
                title = getString(R.string.wall_kind3);
                mDataBinding.ivWallMoreImg.setImageResource(R.drawable.aimg_zxdt);
                getData("http://res-api.example/api/tag/getTagResourceList/4dbqbhDsBS2");
                break;
            case 0:
                title = getString(R.string.wall_kind1);
                mDataBinding.ivWallMoreImg.setImageResource(R.drawable.aimg_zxbz);
                getData("http://res-api.example/api/tag/getTagResourceList/lBTiKuSBPou");
                break;
        }
    }

    private void getData(String url) {
        // Requests the tag's resource list with createParamMap(0, 20); a failed, null or empty
        // result leaves the grid unchanged and shows no message.
        StkResApi.getTagResourceList(null, url, StkResApi.createParamMap(0, 20), new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> data) {
                if (success && data != null && data.size() != 0) {
                    moreAdapter.setList(data);
                }
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // HomeDetailsActivity takes its inputs from static fields, so both are set before it
        // starts; with an unknown kind the title passed is null.
        HomeDetailsActivity.title = title;
        HomeDetailsActivity.imgPath = moreAdapter.getItem(position).getUrl();
        startActivity(HomeDetailsActivity.class);
    }

}
