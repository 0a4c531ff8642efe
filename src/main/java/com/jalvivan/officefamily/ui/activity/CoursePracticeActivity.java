/*
 * Offers the course practice materials as a zip download to logged-in users. Tapping tv_ljxz sets
 * isFrist and runs the storage-permission check through the dispatcher, which calls initPermisson
 * once both permissions are held. initPermisson then shows either the membership dialog or, when
 * external storage is mounted and has room, the progress dialog, and starts the download. The
 * check also runs on creation, but with isFrist still false it only requests permissions.
 * progressDialog and downloadId link the download's callbacks to Back and onDestroy.
 */
package com.jalvivan.officefamily.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.ui.activity.contract.CoursePracticeContract;
import com.jalvivan.officefamily.ui.activity.presenter.CoursePracticePresenter;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.TitleBarUtils;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;

/**
 * 课程练习
 */
public class CoursePracticeActivity extends BaseMvpActivity<CoursePracticePresenter> implements CoursePracticeContract.View {

    private Context mContext;
    /**
     * Preferences file "Shared", read in onResume for level and isOpenMember.
     */
    private MySharedPreferences mySharedPreferences;
    private String level;
    private String isOpenMember;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.course_practice_activity;
    }

    private ProgressDialog progressDialog;
    /**
     * Set when a download starts; every cancel path passes it to PRDownloader.cancel.
     */
    private int downloadId;
    /**
     * Stays false until the download button is tapped, so the permission check made on creation
     * never starts a download.
     */
    private boolean isFrist = false;
    // 文件大小，单位Byte
    private long fileSize = 8041813;

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setMiddleTitleText("课程练习");
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only asks for the storage permissions here; initPermisson returns at once because
        // isFrist is false.
        CoursePracticeActivityPermissionsDispatcher.initPermissonWithPermissionCheck(CoursePracticeActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on each resume so that values changed while another screen was in front are seen
        // before the next tap.
        level = (String) mySharedPreferences.getValue("level", "");
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
    }

    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void initPermisson() {
        if (isFrist) {
            // Members with an empty level get the purchase dialog; other members and all
            // non-members go to the storage check.
            if ("1".equals(isOpenMember)) {
                if (!TextUtils.isEmpty(level)) {
                    // A download needs mounted external storage with more than fileSize bytes
                    // free; exactly 8041813 free bytes still fails because the test is <=.
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED) || Util.getAvailableStorage() <= fileSize) {
                        ToastUtils.shortShowStr(mContext, "内存不足，无法下载");
                    } else {
                        // The dialog is created before the download starts, so the progress
                        // callback finds progressDialog set.
                        showDialog();
                        pptDownload();
                    }
                } else {
                    showVipDialog();
                }
            } else {
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED) || Util.getAvailableStorage() <= fileSize) {
                    ToastUtils.shortShowStr(mContext, "内存不足，无法下载");
                } else {
                    showDialog();
                    pptDownload();
                }
            }
        }

    }

    //不允许中的回调函数
    @OnPermissionDenied(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the dispatcher, which calls initPermisson after a full grant and
        // onPermissionDenied otherwise.
        CoursePracticeActivityPermissionsDispatcher.onRequestPermissionsResult(CoursePracticeActivity.this, requestCode, grantResults);
    }

    @Override
    public void httpCallback(String response) {

    }

    @Override
    public void httpError(String errorInfo) {

    }

    /**
     * Handles only the tv_ljxz id; users who are not logged in are sent to NotLoginActivity
     * instead of the permission check.
     */
    public void btn_Login_Click(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_ljxz) {
            //立即下载
            if (CommUtils.isLogin(mContext)) {
                isFrist = true;
                CoursePracticeActivityPermissionsDispatcher.initPermissonWithPermissionCheck(CoursePracticeActivity.this);
            } else {
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Saves the zip under its file name in the external storage root and keeps the returned id for
     * cancelling. Toasts report start, cancel, completion and failure, and the completion and
     * error handlers close the progress dialog.
     */
    private void pptDownload() {
        downloadId = PRDownloader.download("http://downloads.example/练习合集文件_1602829785909.zip",
                Environment.getExternalStorageDirectory().getPath(), "课程配套练习题资料.zip")
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        ToastUtils.shortShowStr(mContext, "开始下载，请稍后。。。");
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ToastUtils.shortShowStr(mContext, "取消下载");
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // 下载进度
                        if (progressDialog != null) {
                            // Turns bytes into a percentage: 4020906 of 8041813 gives 0.5 × 100 =
                            // 50.
                            progressDialog.setProgress((int) ((progress.currentBytes * 1.0 / progress.totalBytes) * 100));
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // 下载完成
                        ToastUtils.shortShowStr(mContext, "课程配套练习题资料已下载到手机存储根目录！");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.shortShowStr(mContext, "下载失败, 请重新下载！");
                    }
                });
    }

    /**
     * Shows a membership prompt at 95% of the screen width. The buy image closes it and opens
     * VipActivity, and the cancel text only closes it.
     */
    private void showVipDialog() {
        View view = View.inflate(mContext, R.layout.mb_vip_gm_dialog, null);
        final ImageView img_ljgm = view.findViewById(R.id.img_ljgm);
        final TextView tv_qx = view.findViewById(R.id.tv_qx);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // 获取手机屏幕
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 获取宽
        p.width = (int) (display.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

        img_ljgm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, VipActivity.class);
                startActivity(intent);
            }
        });

        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    //下载对话框
    private void showDialog() {
        // A new dialog is built for each download and replaces any earlier one held in
        // progressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("下载提示");
        progressDialog.setMessage("当前下载进度:");
        // Outside touches cannot close it, but Back can, and that triggers the cancel listener
        // below.
        progressDialog.setCanceledOnTouchOutside(false);
        // Back closes the dialog before the activity sees it, so the dialog cancels the download.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PRDownloader.cancel(downloadId);
            }
        });
        // The bar runs from 0 to 100 to match the percentage computed in onProgress.
        progressDialog.show();
        //设置最大进度值
        progressDialog.setMax(100);
        //设置当前进度值
        progressDialog.setProgress(0);

        Window dialogWindow = progressDialog.getWindow();
        // 获取手机屏幕
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 获取宽
        p.width = (int) (display.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onBackPressed() {
        // If the progress dialog is still open, the download is cancelled along with it before the
        // activity closes.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            PRDownloader.cancel(downloadId);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A download still running ends with the screen, and its dialog with it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            PRDownloader.cancel(downloadId);
        }
        super.onDestroy();
    }
}
