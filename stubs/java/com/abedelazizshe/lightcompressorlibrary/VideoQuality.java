// Stand-in for LightCompressor's VideoQuality (a JitPack AAR).
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality { VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW }
