package com.crashlytics.android;

/**
 * Stand-in for the crash-reporting kit: there is no crash-reporting service here.
 */
public class Crashlytics {
}
