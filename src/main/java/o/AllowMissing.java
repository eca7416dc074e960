/*
 * Declares a documented parameter annotation, kept at runtime so reflection can read it, whose one
 * boolean element defaults to false.
 */
package o;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter marker carrying a single boolean flag.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface AllowMissing {
	boolean enabled() default false;
}
