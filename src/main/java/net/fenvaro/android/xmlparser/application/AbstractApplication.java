/*
 * Abstract Application base that subclasses extend to supply the values the framework queries;
 * only the activity-list method has a default body.
 */
package net.fenvaro.android.xmlparser.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base of the app framework. Subclasses supply its switches: whether ads are on (a),
 * two framework settings (g, d), and the helper activities that the framework leaves alone (m).
 */
public abstract class AbstractApplication extends Application {

    public abstract boolean a();

    public abstract boolean g();

    public abstract int d();

    /**
     * Returns a new empty list on every call, so by default no activity class is listed and
     * callers may modify the result freely.
     */
    public List<Class<? extends Activity>> m() {
        return new ArrayList<>();
    }
}
