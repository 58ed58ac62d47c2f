/*
 * Contract for receiving an activity result: the request code, result code and returned intent.
 */
package com.torrizo.safebox.activitiy.web;

import android.content.Intent;

public interface WebHostListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
