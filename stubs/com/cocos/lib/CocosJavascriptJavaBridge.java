package com.cocos.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's script bridge, which is not rebuilt here: the script that the
 * game would run is written to the log.
 */
public class CocosJavascriptJavaBridge {
    private static final String TAG = "CocosJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
