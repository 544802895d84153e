package com.fenmetor.discoverfocusnews.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * No screen makes its own presenter: the MVP bases build it from the presenter type argument
 * (the second one) of the screen's superclass.
 */
class PresenterFactory {
    @SuppressWarnings("unchecked")
    static <T> T create(Class<?> viewClass) {
        for (Class<?> c = viewClass; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length == 2 && args[1] instanceof Class) {
                    try {
                        return (T) ((Class<?>) args[1]).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new IllegalStateException("Cannot create the presenter of " + viewClass, e);
                    }
                }
            }
        }
        throw new IllegalStateException(viewClass + " names no presenter type");
    }
}
