/*
 * Adds a loading dialog to BaseObserver: onSubscribe shows it, and onComplete or onError dismisses
 * it. The login, collection, share and splash activities are excluded from both steps, so on those
 * pages the dialog is never created or dismissed. The context comes either directly or from a
 * fragment's host activity, and it is used to inflate and show the dialog.
 */
package com.jalvivan.officefamily.http;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.MyCollectionActivity;
import com.jalvivan.officefamily.ui.activity.MyShareActivity;
import com.jalvivan.officefamily.ui.activity.SplashActivity;

import io.reactivex.disposables.Disposable;

public abstract class DefaultObserver<T> extends BaseObserver<T> {
    private Context mContext;
    /**
     * Reassigned on every dialogShow call and null until the first one, which is why the dismiss
     * paths check for null.
     */
    public AlertDialog alertDialog;

    public DefaultObserver(Context context) {
        mContext = context;
    }

    public DefaultObserver(Fragment fragment) {
        mContext = fragment.getActivity();
    }

    public void dialogShow(){
        //加载对话框显示
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //获取布局
        View loadingView = inflater.inflate(R.layout.dialog_common, null);
        // The dialog is built on mContext with the loading_dialog_style theme, so mContext must be
        // a context that can show a window, such as an activity.
        alertDialog = new AlertDialog.Builder(mContext, R.style.loading_dialog_style)
                .setView(loadingView).create();
        alertDialog.show();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // No dialog is shown if the subscription is already disposed when it is delivered.
        if (!d.isDisposed()){
            // 这些页面不显示加载对话框
            if (mContext instanceof LoginActivity||mContext instanceof MyCollectionActivity
                    ||mContext instanceof MyShareActivity||mContext instanceof SplashActivity){

            } else {
                dialogShow();
            }

        }

    }

    @Override
    public void onComplete() {
        if (mContext instanceof LoginActivity||mContext instanceof MyCollectionActivity
                ||mContext instanceof MyShareActivity||mContext instanceof SplashActivity ){
            
        } else {
            if (alertDialog!=null){
                alertDialog.dismiss();
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // super.onError runs first, so the subclass's onFailure executes while the dialog is still
        // on screen.
        super.onError(e);
        if (mContext instanceof LoginActivity||mContext instanceof MyCollectionActivity
                ||mContext instanceof MyShareActivity||mContext instanceof SplashActivity ){

        } else {
            if (alertDialog!=null){
                alertDialog.dismiss();
            }
        }
    }
}
