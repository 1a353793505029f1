/*
 * Declares an empty type with no fields, methods or constructors.
 */
package com.gallatix.bank.entity.transcode.ejyhlogoutforddf;

public class InPacketlogoutForDDFBody {
}
