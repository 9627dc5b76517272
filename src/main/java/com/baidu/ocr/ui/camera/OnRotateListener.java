/*
 * Callback that takes three float orientation values, one each for the X, Y and Z axes.
 */
package com.baidu.ocr.ui.camera;

interface OnRotateListener {
    void onRotate(float orientationX, float orientationY, float orientationZ);
}
