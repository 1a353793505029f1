/*
 * Declares a class with no fields or methods.
 */
package com.gallatix.bank.module.login;

public class Login
{

}
