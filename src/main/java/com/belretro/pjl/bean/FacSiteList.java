/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.belretro.pjl.bean;

public class FacSiteList {
}
