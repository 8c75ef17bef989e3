// Stand-in for a framework annotation.
package leap.core.annotation;

public @interface ConfigProperty {
}
