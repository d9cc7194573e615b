/*
 * Contract for objects that can free whatever they hold through a single release call.
 */
package com.alroto.textstickertool.c;

public interface Releasable {
    void release();
}
