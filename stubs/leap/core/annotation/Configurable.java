// Stand-in for the framework's annotation of a configurable type and of a nested one.
package leap.core.annotation;

public @interface Configurable {

    @interface Nested {
    }
}
