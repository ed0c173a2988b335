/*
 * QuickChannelSDK calls exit once the player confirms the exit dialog.
 */
package com.brabevel.yysdk.callback;

/**
 * Handed in by the game; told when the player has confirmed leaving.
 */
public interface ExitCallBack {
    void exit();
}
