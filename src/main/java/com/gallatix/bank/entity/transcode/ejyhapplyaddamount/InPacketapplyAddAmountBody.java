/*
 * Declares an empty body type with no fields, so instances carry no data.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyaddamount;

public class InPacketapplyAddAmountBody  {

}
