package com.alroto.textstickertool.utils;

public class AngleUtils {

    /** Brings an accumulated rotation back into one turn, [0, 360). */
    public static float normalizeAngle(float degrees) {
        float angle = degrees % 360f;
        return angle < 0 ? angle + 360f : angle;
    }
}
