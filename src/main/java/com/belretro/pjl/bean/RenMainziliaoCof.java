package com.belretro.pjl.bean;

/**
 * Settings of the contact profile; no field is read yet.
 */
public class RenMainziliaoCof {
}
