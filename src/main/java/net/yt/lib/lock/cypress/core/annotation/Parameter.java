/*
 * Runtime-retained annotation for a method parameter. It carries one required string value that
 * has no default.
 */
package net.yt.lib.lock.cypress.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Parameter {
    String value();
}
