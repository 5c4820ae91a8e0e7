/*
 * Runtime-visible annotation naming a class, Dispatcher.class unless set, readable through
 * reflection.
 */
package app.callbacks2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Implementation {
    Class with() default Dispatcher.class;
}
