// Stand-in for the framework's annotation of a configured field.
package leap.core.annotation;

public @interface ConfigProperty {
}
