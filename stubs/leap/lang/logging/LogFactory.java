// Stand-in for the framework's log factory.
package leap.lang.logging;

public class LogFactory {

    public static Log get(Class<?> type) {
        return new Log(type);
    }
}
