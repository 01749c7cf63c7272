/*
 * Creates the shared analytics instance and a single tracker when the process starts, with
 * exception reporting, advertising id collection and automatic activity tracking turned on. The
 * static getters return null until onCreate has run.
 */
package com.lanlalor.lil_amwat;

import adrt.ADRTLogCatReader;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyApp extends Application {

    private static GoogleAnalytics analytics;
    private static Tracker tracker;
    public static GoogleAnalytics analytics() { return analytics; }
    public static Tracker tracker() { return tracker; }

    @Override
    public void onCreate() {
    	ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate();
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }
}
