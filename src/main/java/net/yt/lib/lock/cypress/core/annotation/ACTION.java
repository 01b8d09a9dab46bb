/*
 * Runtime-retained annotation that tags a class with an action name, which reflection can read;
 * the name defaults to "action".
 */
package net.yt.lib.lock.cypress.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ACTION {
    String name() default "action";
}
