/*
 * Runtime-retained annotation that pairs a method with an action name and an int timeout. Both are
 * optional.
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
public @interface ACTION_MAP {

    String action() default "action";

    // When the timeout is not given, it is -1.
    int timeout() default -1;

}
