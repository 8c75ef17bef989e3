// Stand-in for the framework's log, on slf4j.
package leap.lang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log {
    private final Logger logger;

    Log(Class<?> type) {
        logger = LoggerFactory.getLogger(type);
    }

    public void info(String message, Object... args) {
        logger.info(message, args);
    }

    public void debug(String message, Object... args) {
        logger.debug(message, args);
    }
}
