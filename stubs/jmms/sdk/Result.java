// Stand-in for the engine's call result.
package jmms.sdk;

public class Result<T> {
    private final T value;
    private final RuntimeException error;

    public Result(T value, RuntimeException error) {
        this.value = value;
        this.error = error;
    }

    public T getValue() {
        return value;
    }

    public Result<T> tryThrowError() {
        if (null != error) {
            throw error;
        }
        return this;
    }
}
