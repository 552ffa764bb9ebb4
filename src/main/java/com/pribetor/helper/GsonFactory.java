/*
 * Returns a Gson with default settings, a new one on each call.
 */
package com.pribetor.helper;

import com.google.gson.Gson;

public final class GsonFactory {

    public static Gson createGson() {
        return new Gson();
    }
}
