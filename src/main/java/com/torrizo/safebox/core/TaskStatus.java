/*
 * A task moves through these once: execute sets RUNNING, and the handler sets FINISHED.
 */
package com.torrizo.safebox.core;

public enum TaskStatus {
    PENDING, RUNNING, FINISHED;
}
