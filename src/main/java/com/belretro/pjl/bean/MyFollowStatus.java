/*
 * Declares an empty bean class with no fields or methods.
 */
package com.belretro.pjl.bean;

public class MyFollowStatus {
}
