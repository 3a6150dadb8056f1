package com.valsavia.imagematting.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Binds a view to the ViewBinding class a screen names as its type argument, by calling that
 * class's static bind(View).
 */
final class BindingReflector {

    private BindingReflector() {
    }

    /**
     * Walks the generic superclasses of the screen's class up to the first one with a ViewBinding
     * type argument and binds the view with it.
     */
    @SuppressWarnings("unchecked")
    static <B extends ViewBinding> B bind(Class<?> screenClass, View root) {
        Class<?> current = screenClass;
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        try {
                            Method bind = ((Class<?>) argument).getMethod("bind", View.class);
                            return (B) bind.invoke(null, root);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("Cannot bind " + argument, e);
                        }
                    }
                }
            }
            current = current.getSuperclass();
        }
        throw new IllegalStateException(screenClass + " names no ViewBinding type argument");
    }
}
