/*
 * Runs a repeating or one-shot timer that calls a TimerListener, either through the main handler
 * (useHandler) or on its own background thread. Every start and stop increments a generation
 * counter. Each scheduled message or thread carries the generation it was started with and does
 * nothing once that value no longer matches, so ticks from an earlier start are dropped. Pause and
 * resume work only in thread mode, where the thread waits on the lock until it is resumed or
 * stopped. With exact set, repeating ticks keep to a fixed schedule from the start time rather
 * than a delay after each callback.
 */
package app.util;

import static android.os.SystemClock.uptimeMillis;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import app.visualizer.MainHandler;

public final class CancelableTimer implements Handler.Callback {

    /**
     * In thread mode this guards start and stop. It is also the monitor the timer thread waits on,
     * so notifyAll wakes it on resume or stop.
     */
    private final Object lock = new Object();
    private final String threadName;
    private final boolean oneShot;
    private final boolean useHandler;
    private final boolean exact;
    private volatile TimerListener listener;
    /**
     * Target time of the next tick for exact repeating timers in handler mode.
     */
    private long nextFireTime;
    private volatile TimerThread timer;
    /**
     * Incremented on every start and stop; any tick whose generation differs is dropped.
     */
    private volatile int generation;
    private volatile boolean paused;
    private volatile int delay;
    private volatile boolean running;
    private volatile Object token;

    public CancelableTimer(TimerListener listener, String threadName, boolean oneShot,
                           boolean useHandler, boolean exact) {
        this.listener = listener;
        this.threadName = threadName;
        this.oneShot = oneShot;
        this.useHandler = useHandler;
        this.exact = exact;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // arg1 holds the generation the message was sent with, so messages from before the latest
        // start or stop are ignored. What 512 is a one-shot tick and 513 a repeating tick.
        if (msg.arg1 == generation) {
            switch (msg.what) {
                case 512:
                    // running is cleared before the callback, so the listener can start the timer
                    // again.
                    running = false;
                    if (listener != null) {
                        listener.onTimer(this, token);
                    }
                    break;
                case 513:
                    if (listener != null) {
                        listener.onTimer(this, token);
                    }
                    // If the listener called stop, running is false and the chain of messages
                    // ends.
                    if (running) {
                        if (!exact) {
                            // Not exact: the next tick is delay after now, so the time spent in
                            // callbacks adds up as drift.
                            MainHandler.sendCallbackAtTime(this, 513, generation, 0, uptimeMillis() + delay);
                        } else {
                            final long time = uptimeMillis();
                            // With delay 100 and start at 1000, ticks aim for 1100, 1200 and so
                            // on. If the tick aimed at 1200 is handled at 1350, the target 1300 is
                            // already past, so the next tick fires at once at 1350 and then at
                            // 1450.
                            nextFireTime += delay;
                            if (nextFireTime < time) {
                                nextFireTime = time;
                            }
                            MainHandler.sendCallbackAtTime(this, 513, generation, 0, nextFireTime);
                        }
                    }
                    break;
            }
        }
        // Every message is consumed, even a stale one.
        return true;
    }

    /**
     * Has no effect in handler mode or when the timer is not running.
     */
    public void pause() {
        if (running) {
            if (!useHandler) {
                paused = true;
            }
        }
    }

    public void destroy() {
        stop();
        listener = null;
        token = null;
    }

    public void resume() {
        if (running) {
            if (!useHandler) {
                if (paused) {
                    paused = false;
                    // Wakes the thread that waits while paused.
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                }
            }
        }
    }

    public void start(int delay) {
        if (useHandler) {
            // In handler mode, the new generation makes any message still pending from an earlier
            // start a no-op.
            ++generation;
            this.delay = delay;
            token = null;
            running = true;
            timer = null;
            if (oneShot) {
                MainHandler.sendCallbackAtTime(this, 512, generation, 0, uptimeMillis() + delay);
            } else {
                if (exact) {
                    nextFireTime = uptimeMillis() + delay;
                }
                MainHandler.sendCallbackAtTime(this, 513, generation, 0, uptimeMillis() + delay);
            }
        } else {
            synchronized (lock) {
                ++generation;
                this.delay = delay;
                token = null;
                running = true;
                // A thread from an earlier start wakes after its wait, sees the new generation and
                // exits without calling the listener.
                timer = new TimerThread(this, generation, threadName);
                timer.start();
            }
        }
    }

    public void stop() {
        // Cleared first, so a thread waiting while paused can leave its wait loop.
        paused = false;
        if (running) {
            if (useHandler) {
                ++generation;
                MainHandler.removeCallbackMessages(this, oneShot ? 512 : 513);
            } else {
                synchronized (lock) {
                    ++generation;
                    if (timer != null) {
                        // Wakes the thread at once so it sees the changed generation instead of
                        // finishing its wait.
                        lock.notifyAll();
                        timer = null;
                    }
                }
            }
            running = false;
        }
    }

    public boolean isRunning() {
        return running;
    }

    private static class TimerThread extends Thread {

        private final WeakReference<CancelableTimer> owner;
        private final int generation;

        public TimerThread(CancelableTimer timer, int generation, String threadName) {
            // Uses a default name when none is given.
            super(threadName == null ? "Timer Thread" : threadName);
            this.generation = generation;
            // Weak reference to the owner: if the owner is gone before the thread runs, run
            // returns at once.
            owner = new WeakReference<>(timer);
        }

        @Override
        public void run() {
            if (owner == null) {
                return;
            }
            CancelableTimer timer = owner.get();
            if (timer == null) {
                return;
            }
            long time = uptimeMillis();
            while (timer.generation == generation) {
                if (timer.paused) {
                    synchronized (timer.lock) {
                        // Loops to wait again after a spurious wakeup and exits when a stop
                        // changes the generation.
                        while (timer.paused && timer.generation == generation) {
                            try {
                                timer.lock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (timer.generation != generation) {
                        break;
                    }
                }
                if (timer.exact) {
                    final long currentTime = uptimeMillis();
                    // The time since the last tick: with delay 100 and 30 ms elapsed, the thread
                    // waits 70 ms. When already late it waits only 1 ms.
                    final int check = (int) currentTime - (int) time;
                    final int wait = timer.delay - check;
                    if (wait > 0) {
                        synchronized (timer.lock) {
                            try {
                                timer.lock.wait(wait);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        synchronized (timer.lock) {
                            try {
                                timer.lock.wait(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Taken after the wait, so the next elapsed time includes the time spent in
                    // the listener.
                    time = uptimeMillis();
                } else {
                    synchronized (timer.lock) {
                        try {
                            timer.lock.wait(timer.delay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // If a pause came during the wait, the callback is skipped and the loop goes back
                // to the pause wait.
                if (timer.paused) {
                    continue;
                }
                try {
                    if (timer.generation == generation && timer.listener != null) {
                        timer.listener.onTimer(timer, timer.token);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    break;
                }

                if (timer.oneShot) {
                    break;
                }
            }
            // Checked again under the lock, so a start that ran in the meantime is not marked as
            // stopped.
            if (timer.generation == generation) {
                synchronized (timer.lock) {
                    if (timer.generation == generation) {
                        timer.timer = null;
                        timer.running = false;
                    }
                }
            }
        }
    }

    public interface TimerListener {
        void onTimer(CancelableTimer timer, Object token);
    }

}
