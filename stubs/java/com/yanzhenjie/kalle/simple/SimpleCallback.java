package com.yanzhenjie.kalle.simple;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Kalle's SimpleCallback: every method runs on the main thread, in the order
 * onStart, then onResponse or onException, then onEnd. The failed type is String.
 */
public abstract class SimpleCallback<S> {

    public void onStart() {
    }

    public abstract void onResponse(SimpleResponse<S, String> response);

    public void onException(Exception e) {
    }

    public void onEnd() {
    }

    /** S as the subclass binds it, resolved up the class chain (Object when left raw). */
    Type succeedType() {
        Map<Type, Type> bound = new HashMap<>();
        Class<?> c = getClass();
        while (c != SimpleCallback.class) {
            Type t = c.getGenericSuperclass();
            c = c.getSuperclass();
            if (t instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) t).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getTypeParameters();
                for (int i = 0; i < args.length; i++) {
                    bound.put(vars[i], bound.getOrDefault(args[i], args[i]));
                }
            }
        }
        Type s = bound.get(SimpleCallback.class.getTypeParameters()[0]);
        return s == null || s instanceof TypeVariable ? Object.class : s;
    }
}
