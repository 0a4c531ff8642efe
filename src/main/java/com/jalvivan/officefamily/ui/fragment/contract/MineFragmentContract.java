/*
 * Declares one request, settingVersion, whose VersionUpdataResponse returns through httpCallback
 * and whose failures return through httpError as a string.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.response.VersionUpdataResponse;

public interface MineFragmentContract {

    interface View extends BaseMvpCallback {
        void httpCallback(VersionUpdataResponse response);

        void httpError(String error);
    }

    interface Presenter {

        void settingVersion(VersionUpdataBean versionUpdataBean);
    }
}
