/*
 * Empty class with no fields or methods.
 */
package com.belretro.pjl.repository;

public class GsonTSpeaker {
}
