package com.alroto.textstickertool.utils;

/**
 * Stands between the own backend's response and the JSON parser. Whatever encoding the original
 * backend used is not known from the app, so nothing is decoded here: the text is handed on
 * unchanged, and the backend (or its stand-in) answers plain JSON.
 */
public class ResponseDecoder {

    public static String decode(String body) {
        return body;
    }
}
