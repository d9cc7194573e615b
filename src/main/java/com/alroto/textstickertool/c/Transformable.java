package com.alroto.textstickertool.c;

/**
 * 可变换
 * <p>
 * 平移、缩放、旋转、透明度
 */

public interface Transformable {
    /**
     * Most of these signatures match android.view.View, so a View subclass already provides them.
     * getScale, setScale and addScale are the exceptions.
     */
    float getX();

    void setX(float x);

    float getY();

    void setY(float y);

    int getWidth();

    int getHeight();

    float getScale();

    float getScaleX();

    float getScaleY();

    float getPivotX();

    float getPivotY();

    void setScale(float scale);

    void addScale(float ds);

    void setScaleX(float scale);

    void setScaleY(float scale);

    float getRotation();

    void setRotation(float rotation);

    void setAlpha(float alpha);
}
