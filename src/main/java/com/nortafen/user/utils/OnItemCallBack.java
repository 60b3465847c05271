/*
 * A single-method callback that hands one list item of type T to its receiver.
 */
package com.nortafen.user.utils;

/**
 * 列表项操作回调
 */
public abstract class OnItemCallBack<T> {

    public abstract void onRvOperaCallBack(T t);
}
