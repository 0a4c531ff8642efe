/*
 * Shows a not-logged-in prompt. Its back button closes it, and its "登录" text opens LoginActivity
 * and finishes this screen.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseActivity;
import com.jalvivan.officefamily.utils.TitleBarUtils;

public class NotLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_login_activity);
        ImageView img_w= findViewById(R.id.img_w);
        TextView tv_context= findViewById(R.id.tv_context);
        TextView tv_dl= findViewById(R.id.tv_dl);
        // tv_dl serves as the login button here, so it is made visible.
        tv_dl.setVisibility(View.VISIBLE);
        TitleBarUtils titleBarUtils=new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_context.setText("未登录请先登录");
        tv_dl.setText("登录");
        tv_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NotLoginActivity.this,LoginActivity.class);
                startActivity(intent);
                // Finishing here keeps this prompt out of the back stack once the login screen
                // opens.
                finish();
            }
        });

    }
}
