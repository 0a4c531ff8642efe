// Stands in for cn.sharesdk.framework.ShareSDK (ShareSDK): gives the sign-in/share platforms of the stand-in.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static Context context;
    private static final Map<String, Platform> platforms = new HashMap<>();

    private ShareSDK() {
    }

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
        platforms.clear();
    }

    /** The platform of that NAME (Wechat.NAME, WechatMoments.NAME, QQ.NAME), one per name. */
    public static synchronized Platform getPlatform(String name) {
        if (context == null) {
            throw new IllegalStateException("ShareSDK.initSDK(Context) was not called");
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(context, name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
