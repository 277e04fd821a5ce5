package com.belretro.pjl.bean;

/**
 * Part list of a catalog; no field is read yet.
 */
public class PartList {
}
