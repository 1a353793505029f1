// Stand-in for the obfuscated event bus the OCR SDK calls as a.a.a.d (default instance b(),
// register b(subscriber), unregister c(subscriber), post a(event)); subscribers receive events in
// public onEventMainThread(EventType) methods, on the main thread. Not the original library.
package a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class d {
    private static final d defaultInstance = new d();
    private final List<Object> subscribers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static d b() {
        return defaultInstance;
    }

    public synchronized void b(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void c(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void a(final Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (final Object subscriber : targets) {
            for (final Method m : subscriber.getClass().getMethods()) {
                if (m.getName().equals("onEventMainThread") && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isInstance(event)) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (d.this) {
                                if (!subscribers.contains(subscriber)) {
                                    return;
                                }
                            }
                            try {
                                m.setAccessible(true);
                                m.invoke(subscriber, event);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
            }
        }
    }
}
