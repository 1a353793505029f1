/*
 * Empty serializable reply body for the withdrawal request; it declares no fields.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdraw;

import java.io.Serializable;

public class InPacketwithDrawBody implements Serializable {
}
