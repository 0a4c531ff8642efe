// Stands in for cn.sharesdk.framework.PlatformDb (ShareSDK): the signed-in user of one platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId = "";

    PlatformDb() {
    }

    /** The user's id on the platform; empty until a sign-in has completed. */
    public String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }
}
