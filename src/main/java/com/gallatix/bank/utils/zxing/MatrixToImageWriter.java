/*
 * Declares an empty class with no fields or methods.
 */
package com.gallatix.bank.utils.zxing;

public class MatrixToImageWriter {
}
