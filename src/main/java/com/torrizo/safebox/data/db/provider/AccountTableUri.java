/*
 * Makes the SafeboxCard URI and SQL reachable from the provider package.
 */
package com.torrizo.safebox.data.db.provider;

public class AccountTableUri extends com.torrizo.safebox.data.db.table.AccountTableUri {
}
