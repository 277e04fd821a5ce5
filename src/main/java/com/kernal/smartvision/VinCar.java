package com.kernal.smartvision;

/**
 * 车辆扫描界面向 uni-app 页面发送事件的模块
 */
public class VinCar extends Vin {
}
