/*
 * Runtime-retained annotation that pairs a method with an event name. The name defaults to "event"
 * when not given.
 */
package net.yt.lib.lock.cypress.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface EVENT_MAP {

    String event() default "event";

}
