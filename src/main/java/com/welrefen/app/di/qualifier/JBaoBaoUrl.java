package com.welrefen.app.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 限定注解，针对URL使用不同的标识符
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface JBaoBaoUrl {
}
