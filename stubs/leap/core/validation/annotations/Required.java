// Stand-in for a framework annotation.
package leap.core.validation.annotations;

public @interface Required {
}
