package com.minevel.aiqua.sdk.inapp.ui

/**
 * The screen side a draggable badge rests on.
 */
enum class Direction {
    LEFT,
    RIGHT
}
