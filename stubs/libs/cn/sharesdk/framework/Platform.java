// Stands in for cn.sharesdk.framework.Platform (ShareSDK): a sign-in/share platform; the stand-in makes no network call.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;
    // The stand-in's own store, for a device without ANDROID_ID.
    private static final String PREFS = "sharesdk_standin";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in: the user of this platform on this device is the platform name plus the device's
     * ANDROID_ID (or a random id kept in the stand-in's own preferences); onComplete on the main
     * thread.
     */
    public void showUser(String account) {
        db.setUserId(name + "_" + deviceId());
        HashMap<String, Object> res = new HashMap<>();
        res.put("userId", db.getUserId());
        // Only onComplete is ever reported here, and only when a listener is set; ShareSDK's own
        // platform also calls onError or onCancel when a sign-in or share fails or the user backs
        // out.
        complete(ACTION_USER_INFOR, res);
    }

    /** Shares: onComplete on the main thread. */
    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    private String deviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    /** What is shared; the stand-in sends it nowhere, so the values are not kept. */
    public static class ShareParams {
        public void setText(String text) {
        }

        public void setTitle(String title) {
        }

        public void setUrl(String url) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setShareType(int shareType) {
        }
    }
}
