/*
 * Application entry point. It keeps a static Context for code that has none, and sets up LitePal
 * and RxHttpManager once when the process starts.
 */
package welmevex.ldqpirh.ffour;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import welmevex.ldqpirh.ffour.util.RxHttpManager;

public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
        RxHttpManager.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
