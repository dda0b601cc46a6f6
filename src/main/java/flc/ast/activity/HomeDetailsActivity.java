/*
 * Shows one image from the static title and imgPath, and lets the user bookmark, download, share,
 * preview or set it as wallpaper. Opening the screen reads the MY_COLLECTION list to choose the
 * bookmark icon. It also moves the image to the end of the BROWSING_HISTORY list. Both lists are
 * stored as Gson JSON through SPUtil. Download and wallpaper use the same path: downloadImg
 * fetches imgPath with the Downloader. The isDownload flag, set just before that call, then
 * decides in mCallback whether to only confirm the save or to go on to applyImgWall for still
 * images or applyGifWall for GIFs.
 */
package flc.ast.activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.otaliastudios.gif.GIFListener;
import com.otaliastudios.gif.GIFOptions;
import com.otaliastudios.gif.source.UriDataSource;
import com.stark.callshow.CallShowWallpaper;
import com.stark.downloader.Downloader;
import com.stark.downloader.FailCause;
import com.tuku.dongshu.R;

import flc.ast.BaseAc;
import flc.ast.bean.MyCollBean;
import flc.ast.bean.MyRecordBean;
import flc.ast.databinding.ActivityHomeDetailsBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.UriUtil;

public class HomeDetailsActivity extends BaseAc<ActivityHomeDetailsBinding> {

    /**
     * Set by the caller before starting this screen and shown as the header text.
     */
    public static String title;

    /**
     * Set by the caller before starting this screen; it is the key matched against both stored
     * lists and the URL given to Glide and the Downloader.
     */
    public static String imgPath = "";

    /**
     * Mirrors whether imgPath is in MY_COLLECTION and decides whether a bookmark tap adds or
     * removes it.
     */
    private boolean isColl = false;
    /**
     * True for a plain download saved to public storage, false when the download feeds a
     * wallpaper; mCallback reads it on completion, so it must be set before downloadImg runs.
     */
    private boolean isDownload = false;

    @Override
    public int onCreate() {
        return R.layout.activity_home_details;
    }

    @Override
    public void initData() {
        mDataBinding.tvHomeDetailsTitle.setText(title);
        Glide.with(this).load(imgPath).into(mDataBinding.ivHomeDetailsImg);
        // isColl sets the bookmark icon, and addRecord updates the history on every opening of
        // this screen.
        isColl();
        addRecord();
    }

    @Override
    public void initView() {
        mDataBinding.ivHomeDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivHomeDetailsDownload.setOnClickListener(this);
        mDataBinding.ivHomeDetailsColl.setOnClickListener(this);
        mDataBinding.ivHomeDetailsShare.setOnClickListener(this);
        mDataBinding.tvHomeDetailsPreview.setOnClickListener(this);
        mDataBinding.tvHomeDetailsApply.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivHomeDetailsColl:
                if (isColl) {
                    cancelColl();//取消收藏
                } else {
                    collImg();//收藏
                }
                break;
            case R.id.ivHomeDetailsDownload:
                isDownload = true;
                // The extension only picks the saved file's suffix; anything other than gif,
                // including no extension, is saved as .png.
                if (FileUtils.getFileExtension(imgPath).equals("gif")) {
                    downloadImg(".gif");
                } else {
                    downloadImg(".png");
                }
                break;
            case R.id.ivHomeDetailsShare:
                shareImg();
                break;
            case R.id.tvHomeDetailsApply:
                // Applying first asks for SET_WALLPAPER, and the download only starts once that is
                // granted.
                getPermission();
                break;
            case R.id.tvHomeDetailsPreview:
                PreviewActivity.imgPath = imgPath;
                startActivity(PreviewActivity.class);
                break;
        }
    }

    //取消收藏
    private void cancelColl() {
        showDialog(getString(R.string.cancel_coll_ing));//取消收藏
        // The 500 ms delay keeps the progress dialog visible before the preference work, which
        // then runs on the thread that posted it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String json = SPUtil.getString(mContext, "MY_COLLECTION", "");
                if (!TextUtils.isEmpty(json)) {
                    List<MyCollBean> list = GsonUtils.fromJson(json, new TypeToken<List<MyCollBean>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getImgPath().equals(imgPath)) {
                                // The i-- recheck covers the slot that the next item shifted into,
                                // so back-to-back entries with this path are also removed.
                                list.remove(i--);
                            }
                        }
                        // The list is written back even when no entry matched.
                        String json2 = GsonUtils.toJson(list);
                        SPUtil.putString(mContext, "MY_COLLECTION", json2);
                    }
                }
                isColl = false;
                dismissDialog();
                mDataBinding.ivHomeDetailsColl.setImageResource(R.drawable.aicon_sc);//没有选中的状态
            }
        }, 500);
    }

    //收藏
    private void collImg() {
        showDialog(getString(R.string.coll_ing));//收藏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The new entry is appended to the end of any stored list, and a missing or empty
                // stored list is replaced by this single entry.
                List<MyCollBean> list = new ArrayList<>();
                list.add(new MyCollBean(imgPath));
                String json = SPUtil.getString(mContext, "MY_COLLECTION", "");
                if (!TextUtils.isEmpty(json)) {
                    List<MyCollBean> list2 = GsonUtils.fromJson(json, new TypeToken<List<MyCollBean>>() {
                    }.getType());
                    if (list2 != null && list2.size() > 0) {
                        list2.addAll(list);
                        String json2 = GsonUtils.toJson(list2);
                        SPUtil.putString(mContext, "MY_COLLECTION", json2);
                    } else {
                        String json2 = GsonUtils.toJson(list);
                        SPUtil.putString(mContext, "MY_COLLECTION", json2);
                    }
                } else {
                    String json2 = GsonUtils.toJson(list);
                    SPUtil.putString(mContext, "MY_COLLECTION", json2);
                }
                isColl = true;
                dismissDialog();
                mDataBinding.ivHomeDetailsColl.setImageResource(R.drawable.aicon_sc3);//选中的状态
            }
        }, 500);
    }

    //分享
    private void shareImg() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Shares the path as plain text, not the image bytes.
        sendIntent.putExtra(Intent.EXTRA_TEXT, imgPath);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, "Share");
        startActivity(shareIntent);
    }

    //以手机权限申请
    private void getPermission() {
        StkPermissionHelper.permission(Manifest.permission.SET_WALLPAPER)
                .reqPermissionDesc(getString(R.string.get_wall_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        // Marks this download as wallpaper input, so mCallback applies it instead
                        // of only confirming.
                        isDownload = false;
                        if (FileUtils.getFileExtension(imgPath).equals("gif")) {
                            downloadImg(".gif");
                        } else {
                            downloadImg(".png");
                        }
                    }
                })
                .request();
    }

    private void downloadImg(String str) {
        // Storage access is requested before every download, on top of SET_WALLPAPER when
        // applying.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_storage_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                showDialog(getString(R.string.download_ing));
                // saveToPublic follows isDownload, so wallpaper sources are not saved to public
                // storage; the file name is the current time in milliseconds plus the suffix, so a
                // time of 1234 gives 1234.gif.
                Downloader.newTask(mContext).url(imgPath).saveToPublic(isDownload).fileName(System.currentTimeMillis() + str).start(mCallback);
            }
        }).request();
    }

    /**
     * Shared by every download; it reads isDownload only at completion, so the latest value of the
     * flag decides the branch.
     */
    private final Downloader.ICallback mCallback = new Downloader.ICallback() {
        @Override
        public void onStart(int id) {
        }

        @Override
        public void onProgress(long progress, long max, int percent) {
        }

        @Override
        public void onComplete(@NonNull Uri uri) {
            // On the wallpaper branch the download dialog stays up, and the apply methods show
            // their own dialog and dismiss it.
            if (isDownload) {
                dismissDialog();
                ToastUtils.showShort(R.string.download_suc);
            } else {
                // A GIF goes through video conversion for a live wallpaper; anything else becomes
                // a still wallpaper.
                if (FileUtils.getFileExtension(imgPath).equals("gif")) {
                    applyGifWall(uri);
                } else {
                    // The still wallpaper is taken from the on-screen view, so the downloaded uri
                    // is not used on this branch.
                    applyImgWall();
                }
            }
        }

        @Override
        public void onFail(FailCause cause) {
            dismissDialog();
            ToastUtils.showShort(R.string.download_def);
        }
    };

    //设置壁纸
    private void applyImgWall() {
        showDialog(getString(R.string.set_wall_ing));//设置壁纸
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<Boolean>() {
                    @Override
                    public void doBackground(ObservableEmitter<Boolean> e) {
                        try {
                            // Captures the ImageView as drawn, so the wallpaper has the view's
                            // size and scaling rather than those of the source file.
                            Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.ivHomeDetailsImg);
                            WallpaperManager.getInstance(mContext).setBitmap(bitmap);
                            e.onNext(true);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            e.onNext(false);
                        }
                    }

                    @Override
                    public void accept(Boolean aBoolean) {
                        dismissDialog();
                        // The toast text depends only on whether setBitmap threw an IOException.
                        ToastUtils.showShort(aBoolean ? R.string.set_wall_suc : R.string.set_wall_def);//设置壁纸成功或失败
                    }
                });
            }
        }, 500);
    }

    //设置动态壁纸
    private void applyGifWall(Uri uri) {
        showDialog(getString(R.string.set_wall_ing));//设置壁纸
        // This temp MP4 path is reused in onGIFCompressionCompleted() to build the video uri
        // passed to setVideoWallpaper with request code 100.
        String tempMp4 = FileUtil.generateFilePath("/temp", ".mp4");
        // Converts the downloaded GIF into an MP4 at tempMp4, because setVideoWallpaper is given a
        // video uri.
        GIFOptions.Builder builder = new GIFOptions.Builder(tempMp4);
        builder.addDataSource(new UriDataSource(mContext, uri));
        builder.setListener(new GIFListener() {
            @Override
            public void onGIFCompressionProgress(double progress) {
            }

            @Override
            public void onGIFCompressionCanceled() {
            }

            @Override
            public void onGIFCompressionFailed(@NonNull Throwable e) {
                dismissDialog();
            }

            @Override
            public void onGIFCompressionCompleted() {
                dismissDialog();
                CallShowWallpaper.setVideoWallpaper(UriUtil.getVideoUri(mContext, tempMp4), HomeDetailsActivity.this, 100);
            }
        });
        // Starts the conversion; the listener above finishes the flow.
        builder.compress();
    }

    //收藏状态
    private void isColl() {
        // Reset first, so a missing or empty list leaves the icon unselected.
        isColl = false;
        mDataBinding.ivHomeDetailsColl.setImageResource(R.drawable.aicon_sc);//没有选中的状态
        String json = SPUtil.getString(mContext, "MY_COLLECTION", "");
        if (TextUtils.isEmpty(json)) return;
        List<MyCollBean> list = GsonUtils.fromJson(json, new TypeToken<List<MyCollBean>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            // A match sets the selected icon; the loop does not stop, so duplicates just repeat
            // the same setting.
            for (MyCollBean b : list) {
                if (b.getImgPath().equals(imgPath)) {
                    isColl = true;
                    mDataBinding.ivHomeDetailsColl.setImageResource(R.drawable.aicon_sc3);//选中的状态
                }
            }
        }
    }

    //添加浏览记录
    private void addRecord() {
        // Moves this path to the end of BROWSING_HISTORY so that the latest view is last: if [A,
        // B] is stored, opening A gives [B, A].
        List<MyRecordBean> list = new ArrayList<>();
        list.add(new MyRecordBean(imgPath));
        String json = SPUtil.getString(mContext, "BROWSING_HISTORY", "");
        if (!TextUtils.isEmpty(json)) {
            List<MyRecordBean> list2 = GsonUtils.fromJson(json, new TypeToken<List<MyRecordBean>>() {
            }.getType());
            if (list2 != null && list2.size() > 0) {
                for (int i = 0; i < list2.size(); i++) {
                    if (list2.get(i).getImgPath().equals(imgPath)) {
                        // Drops a stored entry with this path before the fresh one is appended.
                        list2.remove(i);
                    }
                }
                list2.addAll(list);
                String json2 = GsonUtils.toJson(list2);
                SPUtil.putString(mContext, "BROWSING_HISTORY", json2);
            } else {
                String json2 = GsonUtils.toJson(list);
                SPUtil.putString(mContext, "BROWSING_HISTORY", json2);
            }
        } else {
            String json2 = GsonUtils.toJson(list);
            SPUtil.putString(mContext, "BROWSING_HISTORY", json2);
        }
    }
}
