/*
 * Empty serializable reply body for the shop-address update; it declares no fields.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshopaddress;

import java.io.Serializable;

public class InPacketsetShopAddressBody implements Serializable {
}
