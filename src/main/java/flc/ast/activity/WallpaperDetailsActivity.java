/*
 * Shows one wallpaper large above a horizontal strip of the others, and lets the user collect,
 * share, preview, download or apply the selected one. The caller fills the static listWall, defPos
 * and kind before starting. initData selects defPos, and each later item click moves the selection
 * and reloads the large image. selPath holds the current item's URL, and every action works on it.
 * Download and apply both go through downloadImg and the shared mCallback, which reads the
 * isDownload flag to choose between reporting success and turning the saved file into a wallpaper,
 * while collected items live as a JSON list in SPUtil under MY_COLLECTION.
 */
package flc.ast.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.otaliastudios.gif.GIFListener;
import com.otaliastudios.gif.GIFOptions;
import com.otaliastudios.gif.source.UriDataSource;
import com.stark.callshow.CallShowWallpaper;
import com.stark.downloader.Downloader;
import com.stark.downloader.FailCause;
import com.tuku.dongshu.R;

import flc.ast.BaseAc;
import flc.ast.adapter.WallpaperAdapter;
import flc.ast.bean.MyCollBean;
import flc.ast.databinding.ActivityWallpaperDetailsBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.UriUtil;
import stark.common.bean.StkResBean;

public class WallpaperDetailsActivity extends BaseAc<ActivityWallpaperDetailsBinding> {

    /**
     * Input list set by the launching screen; initData reads entry defPos, so the list must be
     * non-empty and defPos in range before this activity starts.
     */
    public static List<StkResBean> listWall = new ArrayList<>();
    public static int defPos = 0;
    /**
     * Values 0, 1 or 2 choose the header texts in initData; any other value leaves those views as
     * the layout defines them.
     */
    public static int kind = 0;

    private WallpaperAdapter wallAdapter;
    /**
     * Adapter index of the highlighted item, kept so the next click can unselect exactly that row.
     */
    private int oldPosition = 0;
    /**
     * URL of the shown wallpaper; the collection lookup, share, preview, download and apply all
     * read it.
     */
    private String selPath = "";
    /**
     * Mirrors whether selPath is in the saved collection; the collect button toggles on it.
     */
    private boolean isColl = false;
    /**
     * Set true by the download button and false by apply, just before a download starts; mCallback
     * reads it on completion to decide what to do with the file.
     */
    private boolean isDownload = false;


    @Override
    public int onCreate() {
        return R.layout.activity_wallpaper_details;
    }

    @Override
    public void initView() {
        mDataBinding.ivWallDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.ivWallDetailsDownload.setOnClickListener(this);
        mDataBinding.ivWallDetailsColl.setOnClickListener(this);
        mDataBinding.ivWallDetailsShare.setOnClickListener(this);
        mDataBinding.tvWallDetailsPreview.setOnClickListener(this);
        mDataBinding.tvWallDetailsApply.setOnClickListener(this);
        mDataBinding.rvWallDetailsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        wallAdapter = new WallpaperAdapter();
        mDataBinding.rvWallDetailsList.setAdapter(wallAdapter);
        wallAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        switch (kind) {
            case 1:
                mDataBinding.tvWallDetailsUpdateNum.setText("22");
                mDataBinding.tvWallDetailsDesc.setText(R.string.wall_text2);
                mDataBinding.tvWallDetailsHot.setText("3802");
                break;
            case 2:
                mDataBinding.tvWallDetailsUpdateNum.setText("21");
                mDataBinding.tvWallDetailsDesc.setText(R.string.wall_text3);
                mDataBinding.tvWallDetailsHot.setText("4453");
                break;
            case 0:
                mDataBinding.tvWallDetailsUpdateNum.setText("23");
                mDataBinding.tvWallDetailsDesc.setText(R.string.wall_text1);
                mDataBinding.tvWallDetailsHot.setText("1889");
                break;
        }
        // The count text is the prefix string, the list size, then the suffix string, so 12 items
        // gives prefix + "12" + suffix.
        mDataBinding.tvWallDetailsNum.setText(getString(R.string.wall_details_text3) + listWall.size() + getString(R.string.wall_details_text4));
        // The flag is set on the bean before setList so the starting item is drawn highlighted,
        // and oldPosition records it for the first click.
        listWall.get(defPos).setSelected(true);
        wallAdapter.setList(listWall);
        mDataBinding.rvWallDetailsList.smoothScrollToPosition(defPos);
        oldPosition = defPos;
        selPath = listWall.get(defPos).getUrl();
        Glide.with(this).load(selPath).into(mDataBinding.ivWallDetailsImg);
        isColl();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivWallDetailsColl:
                if (isColl) {
                    cancelColl();
                } else {
                    collImg();
                }
                break;
            case R.id.tvWallDetailsApply:
                getPermission();
                break;
            case R.id.ivWallDetailsShare:
                shareImg();
                break;
            case R.id.ivWallDetailsDownload:
                // Must be set before downloadImg so that mCallback only shows the success toast
                // instead of applying a wallpaper.
                isDownload = true;
                // Only a lowercase "gif" extension keeps the .gif suffix; every other URL is saved
                // with .png.
                if (FileUtils.getFileExtension(selPath).equals("gif")) {
                    downloadImg(selPath, ".gif");
                } else {
                    downloadImg(selPath, ".png");
                }
                break;
            case R.id.tvWallDetailsPreview:
                // PreviewActivity takes its path from a static field, so the field is set before
                // starting it.
                PreviewActivity.imgPath = selPath;
                startActivity(PreviewActivity.class);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Unselects the old row and selects the new one, notifying each so only those two rows
        // redraw; clicking the current item clears and then sets the same bean, so it ends up
        // selected.
        wallAdapter.getItem(oldPosition).setSelected(false);
        wallAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        wallAdapter.getItem(position).setSelected(true);
        wallAdapter.notifyItemChanged(position);
        selPath = wallAdapter.getItem(position).getUrl();
        Glide.with(this).load(wallAdapter.getItem(position).getUrl()).into(mDataBinding.ivWallDetailsImg);
        isColl();
    }

    // 查询当前图片是否收藏
    private void isColl() {
        // Starts from the not-collected state so an empty store or an empty list leaves the plain
        // icon.
        isColl = false;
        mDataBinding.ivWallDetailsColl.setImageResource(R.drawable.aicon_sc);
        String collectionJson = SPUtil.getString(mContext, "MY_COLLECTION", "");
        if (TextUtils.isEmpty(collectionJson)) {
            return;
        }
        List<MyCollBean> collBeanList = GsonUtils.fromJson(collectionJson, new TypeToken<List<MyCollBean>>() {
        }.getType());
        if (collBeanList != null && collBeanList.size() > 0) {
            for (MyCollBean coll : collBeanList) {
                // Matching is by exact URL equality, and any match switches both the flag and the
                // icon.
                if (coll.getImgPath().equals(selPath)) {
                    isColl = true;
                    mDataBinding.ivWallDetailsColl.setImageResource(R.drawable.aicon_sc3);
                }
            }
        }

    }

    // 收藏图片
    private void collImg() {
        // The dialog stays up for a fixed 500 ms before the store is changed by the posted
        // Runnable.
        showDialog(getString(R.string.coll_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The new entry is appended when a non-empty list is stored; otherwise the store
                // becomes a one-element list, and in each case the whole list is rewritten as
                // JSON.
                List<MyCollBean> newColl = new ArrayList<>();
                MyCollBean my = new MyCollBean(selPath);
                newColl.add(my);
                String collectionJson = SPUtil.getString(mContext, "MY_COLLECTION", "");
                if (!TextUtils.isEmpty(collectionJson)) {
                    List<MyCollBean> collBeanList = GsonUtils.fromJson(collectionJson, new TypeToken<List<MyCollBean>>() {
                    }.getType());
                    if (collBeanList != null && collBeanList.size() > 0) {
                        collBeanList.addAll(newColl);
                        String myJson = GsonUtils.toJson(collBeanList);
                        SPUtil.putString(mContext, "MY_COLLECTION", myJson);
                    } else {
                        String myJson = GsonUtils.toJson(newColl);
                        SPUtil.putString(mContext, "MY_COLLECTION", myJson);
                    }
                } else {
                    String myJson = GsonUtils.toJson(newColl);
                    SPUtil.putString(mContext, "MY_COLLECTION", myJson);
                }
                // The flag and icon change only after the write, so isColl matches what is stored.
                isColl = true;
                dismissDialog();
                mDataBinding.ivWallDetailsColl.setImageResource(R.drawable.aicon_sc3);
            }
        }, 500);
    }

    // 取消收藏
    private void cancelColl() {
        showDialog(getString(R.string.cancel_coll_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String collectionJson = SPUtil.getString(mContext, "MY_COLLECTION", "");
                // Every entry whose path equals selPath is taken out and the list is written back.
                // Storage is left untouched when nothing is stored or the list is empty.
                if (!TextUtils.isEmpty(collectionJson)) {
                    List<MyCollBean> collBeanList = GsonUtils.fromJson(collectionJson, new TypeToken<List<MyCollBean>>() {
                    }.getType());
                    if (collBeanList != null && collBeanList.size() > 0) {
                        for (int i = 0; i < collBeanList.size(); i++) {
                            MyCollBean collBean = collBeanList.get(i);
                            if (collBean.getImgPath().equals(selPath)) {
                                // Decrementing i keeps the index on the element that slid into the
                                // removed slot, so adjacent duplicates are all removed.
                                collBeanList.remove(i--);
                            }
                        }
                        String myJson = GsonUtils.toJson(collBeanList);
                        SPUtil.putString(mContext, "MY_COLLECTION", myJson);
                    }
                }
                // The flag and icon are reset even when nothing was stored.
                isColl = false;
                dismissDialog();
                mDataBinding.ivWallDetailsColl.setImageResource(R.drawable.aicon_sc);
            }
        }, 500);
    }

    // 设置壁纸
    private void getPermission() {
        // SET_WALLPAPER is requested first, and downloadImg then asks for storage access, so
        // applying needs both grants before the download starts.
        StkPermissionHelper.permission("android.permission.SET_WALLPAPER").reqPermissionDesc(getString(R.string.get_wall_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                // False tells mCallback to apply the downloaded file instead of only reporting it.
                isDownload = false;
                if (FileUtils.getFileExtension(selPath).equals("gif")) {
                    downloadImg(selPath, ".gif");
                } else {
                    downloadImg(selPath, ".png");
                }
            }
        }).request();
    }

    // 下载图片壁纸
    private void downloadImg(String imgUrl, String suffix) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_storage_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                showDialog(getString(R.string.download_ing));
                // The file name is the current time in milliseconds plus the suffix, so separate
                // downloads of one URL get different names.
                Downloader.newTask(mContext).url(imgUrl).saveToPublic(true).fileName(System.currentTimeMillis() + suffix).start(mCallback);
            }
        }).request();
    }

    /**
     * Shared by download and apply; on failure or a plain download it closes the dialog opened in
     * downloadImg, while the apply paths open their own dialog and close it when they finish.
     */
    private final Downloader.ICallback mCallback = new Downloader.ICallback() {

        @Override
        public void onComplete(@NonNull Uri uri) {
            if (isDownload) {
                dismissDialog();
                ToastUtils.showShort(R.string.download_suc);
            } else {
                // The extension of the current selPath picks GIF-to-video or still-image
                // application; only the GIF path uses the downloaded uri.
                if (FileUtils.getFileExtension(selPath).equals("gif")) {
                    applyGifWall(uri);
                } else {
                    applyImgWall();
                }
            }
        }

        @Override
        public void onStart(int totalLength) {

        }

        @Override
        public void onProgress(long curProgress, long max, int percent) {

        }

        @Override
        public void onFail(FailCause cause) {
            // Both download and apply end here on failure, with the same toast.
            dismissDialog();
            ToastUtils.showShort(R.string.download_def);
        }
    };


    // GIF设置壁纸
    private void applyGifWall(Uri imgUri) {
        showDialog(getString(R.string.set_wall_ing));
        // The GIF is converted to an MP4 at a generated /temp path, because the result is set as a
        // video wallpaper rather than a still image.
        String path = FileUtil.generateFilePath("/temp", ".mp4");
        GIFOptions.Builder builder = new GIFOptions.Builder(path);
        builder.addDataSource(new UriDataSource(mContext, imgUri));
        builder.setListener(new GIFListener() {
            @Override
            public void onGIFCompressionFailed(@NonNull Throwable error) {//失败
                // On failure the dialog closes and no message is shown.
                dismissDialog();
            }

            @Override
            public void onGIFCompressionCompleted() {//成功
                dismissDialog();
                // The output path is turned into a video Uri and handed to CallShowWallpaper
                // together with this activity and 100.
                CallShowWallpaper.setVideoWallpaper(UriUtil.getVideoUri(mContext, path), WallpaperDetailsActivity.this, 100);
            }

            @Override
            public void onGIFCompressionProgress(double totalProgress) {

            }

            @Override
            public void onGIFCompressionCanceled() {

            }
        });
        builder.compress();
    }

    // 图片设置壁纸
    private void applyImgWall() {
        showDialog(getString(R.string.set_wall_ing));
        // After a 500 ms delay the work moves to RxUtil: doBackground sets the wallpaper and
        // accept reports the result.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                RxUtil.create(new RxUtil.Callback<Boolean>() {
                    @Override
                    public void doBackground(ObservableEmitter<Boolean> e) {
                        try {
                            // The bitmap is taken from the on-screen image view as it is currently
                            // rendered, not from the downloaded file.
                            Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.ivWallDetailsImg);
                            WallpaperManager.getInstance(mContext).setBitmap(bitmap);
                            e.onNext(true);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            e.onNext(false);
                        }
                    }

                    @Override
                    public void accept(Boolean suc) {
                        dismissDialog();
                        ToastUtils.showShort(suc ? R.string.set_wall_suc : R.string.set_wall_def);
                    }
                });
            }
        }, 500);
    }

    // 图片分享
    private void shareImg() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // Shares the wallpaper URL as plain text rather than the image itself.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, selPath);
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

}
