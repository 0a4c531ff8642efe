// Stands in for update.UpdateAppUtils (UpdateAppUtils library): the update dialog over the resumed activity, downloading the apk.
package update;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
        if (activity == null || activity.isFinishing() || layoutId == null) {
            return;
        }
        boolean force = updateConfig.isForce();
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
                    downloadId[0] = download(url, dialog, sure);
                }
            });
        }
        dialog.show();
    }

    // The apk goes to the app's external files dir as update.apk; the dialog closes when it is there.
    private static int download(String url, final Dialog dialog, final View sure) {
        final Context context = application != null ? application : dialog.getContext().getApplicationContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        Toast.makeText(context, "开始下载，请稍后。。。", Toast.LENGTH_SHORT).show();
        return PRDownloader.download(url, dir.getPath(), "update.apk").build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        dialog.dismiss();
                        Toast.makeText(context, "新版本已下载完成", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Error error) {
                        sure.setEnabled(true);
                        Toast.makeText(context, "下载失败, 请重新下载！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // A view of the custom layout by its id name; null when the layout has none.
    private static View find(Context context, View root, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
