package com.belretro.pjl.bean;

/**
 * Engine row of a B2C shop search; no field is read yet.
 */
public class B2cShopEngine {
}
