/*
 * Holds the arguments that execute stores before submitting, which TaskWorker passes to
 * runInBackground.
 */
package com.torrizo.safebox.core;

import java.util.concurrent.Callable;

abstract class WorkerCallable implements Callable {
    Object[] arguments;
}
