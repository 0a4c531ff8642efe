/*
 * Shows one template fetched by the resId extra and downloads its file to the root of external
 * storage. initViewAndData asks the presenter for the template, and httpCallback stores its id,
 * url and name in fields and fills the title, size and background image. Tapping the download text
 * passes through the permission dispatcher to initPermisson, which opens the progress dialog and
 * then starts the download, so the fields set by httpCallback must be in place first. When the
 * file is saved, pptId goes back through the presenter's uploadMb, and the dialog's cancel, a back
 * press and onDestroy stop a running download by the stored downloadId.
 */
package com.jalvivan.officefamily.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.UploadMbBean;
import com.jalvivan.officefamily.response.TemplateResponse;
import com.jalvivan.officefamily.ui.activity.contract.PPTTemplateContract;
import com.jalvivan.officefamily.ui.activity.presenter.PPTTemplatepresenter;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;

import java.io.File;
import java.io.IOException;

public class PPTTemplateActivity extends BaseMvpActivity<PPTTemplatepresenter> implements PPTTemplateContract.View {

    TextView tv_title;
    TextView tv_wj_size;
    ImageView img_bg;
    LinearLayout ll_view;

    private Context mContext;

    private ProgressDialog progressDialog;
    /**
     * These stay null until a successful httpCallback, and the download click checks url before
     * anything uses them.
     */
    private String url;
    private String name, pptId;
    /**
     * Id of the current PRDownloader request, used by all three cancel paths; it is 0 before the
     * first download.
     */
    private int downloadId;

    @Override
    protected int getLayout() {
        return R.layout.ppt_template_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        CommUtils.setImmerseLayout(ll_view, this);
        PRDownloader.initialize(this);
        String resId = getIntent().getStringExtra("resId");
        // The template arrives later in httpCallback(TemplateResponse); without a resId extra,
        // null is passed on.
        mPresenter.getTemplate(resId);

        // Timeouts are in milliseconds, so reads and connects may each wait 60 seconds.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(60000)
                .setConnectTimeout(60000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);
    }

    /**
     * Reached only from the dispatcher once both storage permissions are held. The dialog is shown
     * before the download starts so that progressDialog is already set when the progress,
     * completion and error callbacks look for it.
     */
    void initPermisson() {
        showDialog();
        pptDownload();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PPTTemplateActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Both paths are made canonical first, so '..' segments and symbolic links are resolved before
     * the prefix test. The base gets a trailing separator so that /a/bc does not count as inside
     * /a/b. An IOException from either path counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void pptDownload() {
        String dirPath = Environment.getExternalStorageDirectory().getPath();
        String fileName = name + url.substring(url.lastIndexOf("."));
        if (!isInsideDirectory(new File(dirPath), new File(dirPath, fileName))) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtils.shortShowStr(mContext, "下载失败, 请重新下载！");
            return;
        }
        // The id is stored at once so that the dialog cancel, back press and onDestroy can stop
        // this request.
        downloadId = PRDownloader.download(url, dirPath,
                fileName).build()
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
                        if (progressDialog != null) {
                            // The ratio is taken in floating point before the cast, e.g. 512 of
                            // 2048 bytes gives 25 on the dialog's 0 to 100 scale.
                            progressDialog.setProgress((int) (progress.currentBytes * 1.0 / progress.totalBytes * 100));
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.shortShowStr(mContext, name + "已下载到手机存储根目录！");
                        // pptId comes from the fetched template, not from the download, so it must
                        // have been set by httpCallback.
                        UploadMbBean uploadMbBean = new UploadMbBean();
                        UploadMbBean.UploadMbInfo uploadMbInfo = new UploadMbBean.UploadMbInfo(pptId);
                        uploadMbBean.setParam(uploadMbInfo);
                        mPresenter.uploadMb(uploadMbBean);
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

    void onPermissionDenied() {
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }

    /**
     * The view binding routes both the back image and the download text here. Download is refused
     * with the w_res string while url is empty, that is before a template has loaded or when it
     * has no url.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_ljxz:
                if (!TextUtils.isEmpty(url)) {
                    PPTTemplateActivityPermissionsDispatcher.initPermissonWithPermissionCheck(PPTTemplateActivity.this);
                } else {
                    ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
                }
                break;
        }
    }

    /**
     * A new dialog is built for every download. Its window is widened to 95% of the display width
     * after show(), e.g. 1080 px gives 1026.
     */
    private void showDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置风格为长进度条
        progressDialog.setTitle("下载提示");//设置标题
        progressDialog.setMessage("当前下载进度:");
        progressDialog.setCanceledOnTouchOutside(false);//设置点击屏幕不消失
        // Back closes the dialog before the activity sees it, so the dialog cancels the download.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PRDownloader.cancel(downloadId);
            }
        });
        progressDialog.show();

        progressDialog.setMax(100);//设置最大值
        progressDialog.setProgress(0);//设置默认进度值
        Window dialogWindow = progressDialog.getWindow();
        // 获取屏幕宽、高用
        Display d = getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕0.95
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onBackPressed() {
        // A showing dialog means a download may be running, so it is closed and cancelled before
        // the activity finishes.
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

    @Override
    public void httpCallback(TemplateResponse response) {
        if (response.isSuccess()) {
            TemplateResponse.TemplateResponseInfo responseInfo = response.getResult();
            if (responseInfo != null) {
                pptId = responseInfo.getId();
                url = responseInfo.getUrl();
                name = responseInfo.getName();
                tv_title.setText(name);
                String size = responseInfo.getSize();
                if (!TextUtils.isEmpty(size)) {
                    tv_wj_size.setText(String.format("文件大小：%s", Util.bytes2kb(Long.parseLong(size))));
                } else {
                    tv_wj_size.setText("文件大小：0B");
                }
                Util.displayBlendImgView(mContext, img_bg, responseInfo.getContent(), R.mipmap.mb_ljxz_bg);

            }
        }
    }

    @Override
    public void httpCallback(BaseResponse response) {
    }

    @Override
    public void httpError(String s) {
        ToastUtils.shortShowStr(mContext, s);
    }
}
