/*
 * Runtime-retained annotation that tags a class with an event name. Each concrete event class
 * below sets its own name with it.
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
public @interface EVENT {
    String name() default "event";
}
