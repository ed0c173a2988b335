/*
 * Application class that takes all its behaviour from QuickSdkApplication and adds none.
 */
package com.brabevel.other.sdk;

import com.quicksdk.QuickSdkApplication;

public class PluginApplication extends QuickSdkApplication {
}
