/*
 * Declares no methods; LocAddressHelper implements it as a type only.
 */
package com.gallatix.bank.utils.map;

public interface ILocAddress {
}
