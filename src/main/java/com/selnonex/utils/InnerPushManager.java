/*
 * Keeps one process-wide map from integer push types to listeners, so one part of the app can hand
 * data to another by type. Callers take a fresh type from genPushType, register a listener under
 * it, and then trigger, cancel or remove that type.
 */
package com.selnonex.utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class InnerPushManager {

    private static InnerPushManager pushManager;

    public interface InnerPushListener{
        void onReceivePush(int pushType, Object data);

        void onCancelPush(int pushType);
    }

    private InnerPushManager(){
    }

    private static AtomicInteger counter = new AtomicInteger();

    /**
     * The counter starts at 0, so types begin at 1 and rise by one per call for the life of the
     * process.
     */
    public static int genPushType(){
        return counter.incrementAndGet();
    }

    public static synchronized InnerPushManager getInstance(){
        if (pushManager == null) {
            pushManager = new InnerPushManager();
        }
        return pushManager;
    }

    private final ConcurrentHashMap<Integer, InnerPushListener> pushPool = new ConcurrentHashMap<>();


    public void free(){
        pushPool.clear();
    }
    public void registerPush(int type, InnerPushListener listener){
        // The first listener registered for a type stays; later registrations for the same type
        // are ignored until it is cancelled or removed.
        if (!pushPool.containsKey(type)){
            pushPool.put(type, listener);
        }
    }

    public void cancelPush(int type){
        // Unlike removePush, this tells the listener it was cancelled before dropping it.
        if (pushPool.containsKey(type)) {
            InnerPushListener listener = pushPool.get(type);
            if (listener != null) {
                listener.onCancelPush(type);
            }
            pushPool.remove(type);
        }
    }

    public void removePush(int type) {
        pushPool.remove(type);
    }

    public void trigger(int type, Object data) {
        // An unregistered type finds no listener, and the data is silently dropped.
        InnerPushListener listener = pushPool.get(type);
        if (listener != null) {
            listener.onReceivePush(type, data);
        }
    }
}
