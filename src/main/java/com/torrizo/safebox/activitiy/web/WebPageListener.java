/*
 * Declares no methods, so implementing it adds no required behavior.
 */
package com.torrizo.safebox.activitiy.web;

public abstract interface WebPageListener
{
}
