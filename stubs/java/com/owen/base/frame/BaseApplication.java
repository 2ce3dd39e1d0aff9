package com.owen.base.frame;

import android.app.Application;

/**
 * Stand-in for the MVP framework's application base (not served by any registry): a plain
 * Application.
 */
public class BaseApplication extends Application {
}
