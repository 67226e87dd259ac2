/*
 * Calls a method by name, for code that picks the method from a class-to-name table.
 */
package com.health.yanhe.utils;

import android.util.Log;

import java.lang.reflect.Method;

public class RefInvoke {

    private static final String TAG = "RefInvoke";

    /**
     * Calls obj's one-argument method methodName(paramType), public or not, declared in its class
     * or a superclass, and returns what it returns. When there is no such method or it throws,
     * logs and returns null.
     */
    public static Object invokeInstanceMethod(Object obj, String methodName, Class<?> paramType, Object param) {
        if (obj == null || methodName == null) {
            return null;
        }
        for (Class<?> cls = obj.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(methodName, paramType);
                method.setAccessible(true);
                return method.invoke(obj, param);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                Log.e(TAG, "invoke " + methodName + " failed", e);
                return null;
            }
        }
        Log.e(TAG, "no method " + methodName + "(" + paramType.getName() + ") in " + obj.getClass().getName());
        return null;
    }
}
