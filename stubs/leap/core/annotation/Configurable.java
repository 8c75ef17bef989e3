// Stand-in for framework annotations.
package leap.core.annotation;

public @interface Configurable {

    @interface Nested {
    }
}
