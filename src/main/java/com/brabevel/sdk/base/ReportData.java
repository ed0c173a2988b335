package com.brabevel.sdk.base;

/**
 * The game's data-report hook, handed to a channel's init; the channel plug-in calls nothing on it.
 */
public interface ReportData {
}
