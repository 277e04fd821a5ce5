package com.belretro.pjl.bean;

/**
 * Answer to binding a WeChat login; no field is read yet.
 */
public class BindWx {
}
