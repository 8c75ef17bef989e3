// Stand-in for the framework's annotation of a required field.
package leap.core.validation.annotations;

public @interface Required {
}
