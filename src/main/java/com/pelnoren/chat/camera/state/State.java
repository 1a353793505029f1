/*
 * Declares the full set of camera actions that one state object must handle: preview start and
 * stop, confirm, cancel, restart, flash mode, focus at a point with a callback, capture, recording
 * and stopping it, zoom, and switching cameras. Several actions take the preview holder or surface
 * and a screen proportion.
 */
package com.pelnoren.chat.camera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.pelnoren.chat.camera.CameraInterface;

public interface State {
    //各个状态所对应的动作
    //开启
    void start(SurfaceHolder holder,float screenProp);
    //停止
    void stop();
    //确认
    void confirm();
    //取消
    void cancle(SurfaceHolder holder,float screenProp);
    //重启
    void restart();
    //闪光灯
    void flash(String mode);
    //聚焦
    void foucs(float x,float y, CameraInterface.FocusCallback callback);
    //拍照
    void capture();
    //录像
    void record(Surface surface, float screenProp);
    //停止录像
    void stopRecord(boolean isShort,long time);
    //缩放
    void zoom(float zoom,int type);
    //切换摄像头
    void swtich(SurfaceHolder holder, float screenProp);
}
