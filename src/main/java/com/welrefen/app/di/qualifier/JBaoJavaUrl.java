/*
 * Documented, runtime-retained javax.inject qualifier for telling apart injections of the same
 * type.
 */
package com.welrefen.app.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface JBaoJavaUrl {
}
