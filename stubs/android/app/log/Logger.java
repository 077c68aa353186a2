// Stand-in for the app.log logging library; hands on to android.util.Log.
package app.log;

import android.util.Log;

public class Logger {
    public static void error(String message) {
        Log.e("Logger", String.valueOf(message));
    }
}
