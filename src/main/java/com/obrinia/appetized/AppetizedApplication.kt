package com.obrinia.appetized

import android.app.Application

import timber.log.Timber

class AppetizedApplication : Application() {

    /**
     * Runs once per process before any activity is created, so logging is configured here.
     */
    override fun onCreate() {
        super.onCreate()
        /**
         * Plant a tree that ignores all log messages
         */
        Timber.plant(ReleaseTree)
    }
}
