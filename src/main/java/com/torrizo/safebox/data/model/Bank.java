/*
 * Gives BankInfo a second type name with identical fields and accessors.
 */
package com.torrizo.safebox.data.model;

public class Bank extends BankInfo {
}
