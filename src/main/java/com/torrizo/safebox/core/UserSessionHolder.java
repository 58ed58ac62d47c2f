/*
 * Builds the single UserSession in a static initializer, which runs once when the class is first
 * used.
 */
package com.torrizo.safebox.core;

final class UserSessionHolder {
    static UserSession instance;

    static {
        instance = new UserSession();
    }
}
