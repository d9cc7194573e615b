/*
 * Joins the menu contract and the transform contract into one sticker type and adds no members of
 * its own.
 */
package com.alroto.textstickertool.c;

public interface StickerItem extends StickerMenu, Transformable {

}
