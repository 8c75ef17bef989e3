// Stand-in for the framework's log factory: hands on to slf4j.
package leap.lang.logging;

import org.slf4j.LoggerFactory;

public class LogFactory {

    public static Log get(Class<?> type) {
        return new Log(LoggerFactory.getLogger(type));
    }
}
