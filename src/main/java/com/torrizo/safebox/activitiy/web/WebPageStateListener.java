/*
 * Empty interface that declares no methods; implementers take on nothing from it.
 */
package com.torrizo.safebox.activitiy.web;

public interface WebPageStateListener {
}
