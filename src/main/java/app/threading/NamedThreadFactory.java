/*
 * Creates threads that carry a fixed name, with the priority field working as a mode switch rather
 * than as a priority value.
 */
package app.threading;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int priority;
    public final String threadName;

    public NamedThreadFactory(String threadName, int priority) {
        this.priority = priority;
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.priority) {
            // Mode 0 raises the thread to priority 10, Java's maximum; any other mode leaves the
            // priority the new thread inherits from the thread that creates it.
            case 0 -> {
                Thread thread = new Thread(runnable, this.threadName);
                thread.setPriority(10);
                return thread;
            }
            default -> {
                String str = Util.a;
                return new Thread(runnable, this.threadName);
            }
        }
    }
}
