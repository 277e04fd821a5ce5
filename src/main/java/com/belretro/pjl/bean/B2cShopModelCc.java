package com.belretro.pjl.bean;

/**
 * Displacement row of a B2C shop model; no field is read yet.
 */
public class B2cShopModelCc {
}
