// Stands in for cn.sharesdk.framework.PlatformActionListener (ShareSDK): how a platform answers a sign-in or a share.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
