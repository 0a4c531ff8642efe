/*
 * Gives every fragment a public no-argument constructor, which reflective creation requires.
 */
package com.jalvivan.officefamily.base;

import android.support.v4.app.Fragment;

/**
 * 所有Fragment的基类，MainActivity按类名newInstance创建，所以要有无参构造
 */
public class BaseFragment extends Fragment {

    public BaseFragment() {
    }
}
