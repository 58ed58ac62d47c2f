/*
 * Interface with no methods, so implementing it adds no behavior or obligations.
 */
package com.torrizo.safebox.activitiy.web;

public interface WebPageFinishListener {
}
