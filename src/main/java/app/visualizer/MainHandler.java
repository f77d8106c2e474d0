/*
 * One Handler bound to the main looper that runs posted Runnables and delivers other messages to
 * the Handler.Callback stored in their obj, while messages with what 1280 go to ErrorReporter.
 * getInstance creates the shared instance, and the static helpers post or send through it.
 */
package app.visualizer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.fenvaro.visualizerlib.ui.ErrorReporter;

final public class MainHandler extends Handler {

    private static MainHandler instance;
    private static Thread  mainThread;

    /**
     * Created lazily; before the first call postOnMainThread, sendCallbackMessage and cancelAll do
     * nothing, while the other three static helpers throw NullPointerException.
     */
    public static MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
            mainThread = Looper.getMainLooper().getThread();
        }
        return instance;
    }

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static void postOnMainThread(Runnable r) {
        if (instance != null) {
            instance.post(r);
        }
    }

    public static void removeCallbackMessages(Handler.Callback what, int msgWhat) {
        // Removes pending messages whose what equals msgWhat and whose obj is this same callback
        // object.
        MainHandler.instance.removeMessages(msgWhat, what);
    }

    public static void cancelAll() {
        if (instance != null) {
            instance.removeCallbacksAndMessages(null);
        }
    }

    public static void sendCallbackMessage(Handler.Callback what, int msgWhat) {
        if (instance != null) {
            // Timing a message at the current uptime queues it like an immediate send.
            MainHandler.instance.sendMessageAtTime(
                    Message.obtain(instance, msgWhat, what), SystemClock.uptimeMillis());
        }
    }

    public static void sendCallbackWithArgs(Handler.Callback what, int msgWhat, int arg1,
                                            int arg2) {
        MainHandler.instance.sendMessageAtTime(
                Message.obtain(MainHandler.instance, msgWhat, arg1, arg2, what),
                SystemClock.uptimeMillis());
    }

    public static void sendCallbackAtTime(Handler.Callback what, int msgWhat, int arg1, int arg2,
                                          long time) {
        // time uses the SystemClock.uptimeMillis time base.
        MainHandler.instance.sendMessageAtTime(
                Message.obtain(MainHandler.instance, msgWhat, arg1, arg2, what), time);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // what == 1280 carries a throwable, a text or an int for ErrorReporter
        if (msg.what != 1280) {
            // Dispatch is fully overridden, so each message other than 1280 must carry a Runnable
            // or a Handler.Callback in obj; with neither, the cast yields null and handleMessage
            // throws.
            Runnable callback = msg.getCallback();
            if (callback != null) {
                callback.run();
                msg.obj = null;
            } else {
                Handler.Callback handlerCallback = (Handler.Callback) msg.obj;
                // obj is cleared before the callback runs, so handleMessage sees a null obj and
                // must rely on what, arg1 and arg2.
                msg.obj = null;
                handlerCallback.handleMessage(msg);
            }
        } else {
            try {
                if (msg.obj != null) {
                    if (msg.obj instanceof Throwable) {
                        ErrorReporter.reportError((Throwable) msg.obj);
                    } else {
                        ErrorReporter.reportMessage(msg.obj.toString());
                    }
                } else {
                    ErrorReporter.reportCode(msg.arg1);
                }
            } catch (Throwable t) {
                // Errors thrown while reporting are printed and not rethrown to the looper.
                t.printStackTrace();
            }
        }
    }
}
