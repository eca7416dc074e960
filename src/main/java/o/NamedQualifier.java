/*
 * Runtime annotation that carries a name string and is itself marked with InjectionQualifier.
 */
package o;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@InjectionQualifier
public @interface NamedQualifier {
    String name() default "";
}
