/*
 * Runtime-retained method annotation with a required name, an enabled flag that defaults to false,
 * and an optional description.
 */
package o;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Option {
    String name();

    boolean enabled() default false;

    String description() default "";
}
