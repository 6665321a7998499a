/*
 * Runtime-visible type annotation that carries an application name, a banner resource path and a
 * Spring Boot web application type. Its defaults are an empty name, banner.txt and NONE, meaning
 * no web server.
 */
package com.epam.dataflowanalyzer.commons.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.WebApplicationType;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CoreInit {

    String name() default "";

    String banner() default "banner.txt";

    WebApplicationType web() default WebApplicationType.NONE;

}
