/*
 * Stores the application instance at creation so the static showMsg can raise a long toast without
 * a context.
 */
package com.cocos.game;

import android.app.Application;
import android.widget.Toast;

public class App extends Application {
    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static void showMsg(String msg) {
        Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
    }
}
