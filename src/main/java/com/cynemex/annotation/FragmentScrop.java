package com.cynemex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger scope of the components that live as long as one screen.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScrop {
}
