package com.belretro.pjl.bean;

/**
 * Detail row of the model tree; no field is read yet.
 */
public class CarDetail {
}
