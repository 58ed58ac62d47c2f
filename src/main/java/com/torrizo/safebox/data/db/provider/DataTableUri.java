/*
 * Makes the SysMaster URI and SQL reachable from the provider package.
 */
package com.torrizo.safebox.data.db.provider;

public class DataTableUri extends com.torrizo.safebox.data.db.table.DataTableUri {
}
