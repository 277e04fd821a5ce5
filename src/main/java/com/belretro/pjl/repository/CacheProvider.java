/*
 * Empty interface; it declares no members.
 */
package com.belretro.pjl.repository;

public interface CacheProvider {
}
