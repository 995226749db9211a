package com.sudoplay.util;

/**
 * Collection of simple bit manipulation functions. Primary focus is on non-allocating functions which operate on byte
 * arrays.
 */
public class Bits {

  private Bits() {

  }

  /**
   * Store a long inside of the given byte array starting at the given position.
   *
   * @param value
   * @param array
   * @param startFrom
   */
  public static void longToByteArray(long value, byte[] array, int startFrom) {
    // Big-endian: the most significant byte goes first, filling array[startFrom] to
    // array[startFrom+7]. For example, 0x0102030405060708L writes 01 02 03 04 05 06 07 08. The
    // byte cast keeps only the low 8 bits, so sign extension from >> has no effect. Needs
    // startFrom + 8 <= array.length; otherwise earlier bytes are written before the exception.
    array[startFrom] = (byte)(value >> 56);
    array[startFrom + 1] = (byte)(value >> 48);
    array[startFrom + 2] = (byte)(value >> 40);
    array[startFrom + 3] = (byte)(value >> 32);
    array[startFrom + 4] = (byte)(value >> 24);
    array[startFrom + 5] = (byte)(value >> 16);
    array[startFrom + 6] = (byte)(value >> 8);
    array[startFrom + 7] = (byte)(value);
  }

  /**
   * Store an int inside of the given byte array starting at the given position.
   *
   * @param value
   * @param array
   * @param startFrom
   */
  public static void intToByteArray(int value, byte[] array, int startFrom) {
    // Same big-endian layout over four bytes: 0x01020304 writes 01 02 03 04.
    array[startFrom] = (byte)(value >> 24);
    array[startFrom + 1] = (byte)(value >> 16);
    array[startFrom + 2] = (byte)(value >> 8);
    array[startFrom + 3] = (byte)(value);
  }

  /**
   * Store a double inside of the given byte array starting at the given position.
   * @param value
   * @param array
   * @param startFrom
   */
  public static void doubleToByteArray(double value, byte[] array, int startFrom) {
    // doubleToLongBits collapses every NaN to one bit pattern, so any NaN writes the same eight
    // bytes.
    long l = Double.doubleToLongBits(value);
    array[startFrom] = (byte)(l >> 56);
    array[startFrom + 1] = (byte)(l >> 48);
    array[startFrom + 2] = (byte)(l >> 40);
    array[startFrom + 3] = (byte)(l >> 32);
    array[startFrom + 4] = (byte)(l >> 24);
    array[startFrom + 5] = (byte)(l >> 16);
    array[startFrom + 6] = (byte)(l >> 8);
    array[startFrom + 7] = (byte)(l);
  }

}
