/*
 * Shows a fixed maintenance screen. The layout is inflated and the title bar's left image closes
 * the activity. The view tv_dl is hidden, and tv_context gets a fixed message saying the system is
 * being upgraded and to try again later.
 */
package com.jalvivan.officefamily.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseActivity;
import com.jalvivan.officefamily.utils.TitleBarUtils;

public class ServerDownActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the two findViewById calls below find nothing and
        // return null.
        setContentView(R.layout.server_down_activity);
        TitleBarUtils mTitleBarUtils = new TitleBarUtils(this);
        mTitleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        mTitleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_dl = this.findViewById(R.id.tv_dl);
        TextView tv_context = this.findViewById(R.id.tv_context);
        tv_dl.setVisibility(View.GONE);
        tv_context.setText("系统正在升级维护，请稍后再试！");

    }
}
