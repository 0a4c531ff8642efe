// Stands in for update.UpdateAppUtils (UpdateAppUtils library): the update dialog over the resumed activity, downloading the apk
// and handing it to the system's package installer.
package update;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import java.io.File;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Application application;
    private static Activity resumedActivity;

    private String apkUrl;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();

    private UpdateAppUtils() {
    }

    /** Keeps the application and follows its activities, for update() to find the one shown. */
    public static void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (app == application) {
            return;
        }
        application = app;
        resumedActivity = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }
        });
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    /**
     * Shows the custom layout as a dialog over the last resumed activity (nothing without one).
     * btn_update_sure downloads the apk, btn_update_cancel closes (GONE when forced).
     */
    public void update() {
        final Activity activity = resumedActivity;
        Integer layoutId = uiConfig.getCustomLayoutId();
        // Without a custom layout nothing shows here, unlike the library, which then falls back on
        // its own built-in update UI.
        if (activity == null || activity.isFinishing() || layoutId == null) {
            return;
        }
        final boolean force = updateConfig.isForce();
        final String url = apkUrl;
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);

        final int[] downloadId = {-1};
        View cancel = find(activity, view, "btn_update_cancel");
        if (cancel != null) {
            if (force) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing also stops a download that is running.
                        PRDownloader.cancel(downloadId[0]);
                        dialog.dismiss();
                    }
                });
            }
        }
        final View sure = find(activity, view, "btn_update_sure");
        if (sure != null) {
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sure.setEnabled(false);
                    downloadId[0] = download(url, dialog, sure, force);
                }
            });
        }
        dialog.show();
    }

    // The apk goes to the app's external files dir as update.apk; when it is there it goes to the
    // installer, and the dialog closes unless the update is forced (then 立即更新 can be tapped again).
    private static int download(String url, final Dialog dialog, final View sure, final boolean force) {
        final Context context = application != null ? application : dialog.getContext().getApplicationContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        final File apk = new File(dir, "update.apk");
        Toast.makeText(context, "开始下载，请稍后。。。", Toast.LENGTH_SHORT).show();
        return PRDownloader.download(url, dir.getPath(), "update.apk").build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Toast.makeText(context, "新版本已下载完成", Toast.LENGTH_SHORT).show();
                        install(context, apk);
                        if (force) {
                            sure.setEnabled(true);
                        } else {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Error error) {
                        sure.setEnabled(true);
                        Toast.makeText(context, "下载失败, 请重新下载！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // A view intent of the apk for the package installer, as a content URI of the app's FileProvider.
    private static void install(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    // A view of the custom layout by its id name; null when the layout has none.
    private static View find(Context context, View root, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
