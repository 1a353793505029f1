package com.pelnoren.chat.camera.util;

public class AngleUtil {
    /**
     * 根据加速距传感器的值 获取手机旋转角度
     */
    public static int getSensorAngle(float x,float y){
        //x 为横向 ， y 为 纵向
        //   =================↑y轴0================
        //          ↓                           ↓
        //        旋转270                   旋转90
        //          ↓                           ↓
        //   =================y轴180 ===============

        //   =================↑y轴0================
        //        旋转270 ←x轴0      x轴180→ 旋转90
        //   =================y轴180===============

        int  _sensorZ=0;

        // The axis with the larger magnitude decides the angle. Readings within ±4 on x or ±7 on y
        // leave it at 0, so x=5, y=2 gives 270 and x=3, y=2 gives 0.
        if (Math.abs(x)>Math.abs(y)) {

            if (x > 4) {
                _sensorZ=270;
            } else if (x < -4) {
                _sensorZ=90;
            }
        } else {

            if (y > 7) {
                // 竖直向上，保持0
            } else if (y < -7) {
                _sensorZ=180;
            }
        }
        return  _sensorZ;
    }

}
