/*
 * Shares one EventListener through a public static field, null until assigned.
 */
package app.events;

public class CallbackHolder {
    public static EventListener callback;
}
