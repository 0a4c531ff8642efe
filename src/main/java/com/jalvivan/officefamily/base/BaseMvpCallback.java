package com.jalvivan.officefamily.base;

/**
 * 各Contract.View的父接口
 */
public interface BaseMvpCallback {
}
