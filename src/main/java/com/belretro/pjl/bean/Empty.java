package com.belretro.pjl.bean;

import java.io.Serializable;

/**
 * A child type for expandable items that have no children.
 */
public class Empty implements Serializable {
}
