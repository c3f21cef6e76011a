// Stand-in for the RxBus library's event bus: delivers each post synchronously to the registered objects' @Subscribe methods.
package com.hwangjr.rxbus;

import com.hwangjr.rxbus.annotation.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(Object object) {
        mSubscribers.add(object);
    }

    public void unregister(Object object) {
        mSubscribers.remove(object);
    }

    /**
     * Calls every public @Subscribe method of every registered object whose single parameter
     * accepts the event, on the posting thread.
     */
    public void post(Object event) {
        for (Object subscriber : mSubscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.isAnnotationPresent(Subscribe.class) && types.length == 1 && types[0].isAssignableFrom(event.getClass())) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
