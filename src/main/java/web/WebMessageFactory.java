/*
 * Static helper that builds a platform WebMessage from a data string and ports, passing both
 * straight to the constructor.
 */
package web;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

public abstract class WebMessageFactory {
    public static WebMessage createMessage(String data, WebMessagePort[] ports) {
        return new WebMessage(data, ports);
    }

    // Intentionally empty.
    public static void noOp() {}
}
