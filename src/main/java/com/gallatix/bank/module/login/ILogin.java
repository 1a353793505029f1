/*
 * Declares an interface with no methods.
 */
package com.gallatix.bank.module.login;

public interface ILogin
{
}
