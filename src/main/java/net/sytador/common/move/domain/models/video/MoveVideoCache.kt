/*
 * Bundles a list of recycler items, two MoveVideoMapItems maps and an isLogin flag into one
 * val-only snapshot whose data-class copy() can swap single parts.
 */
package net.sytador.common.move.domain.models.video

import net.sytador.common.domain.models.RecyclerItems

/**
 * Only isLogin has no default, so every construction must pass it; the others start as an empty
 * list or fresh MoveVideoMapItems().
 */
data class MoveVideoCache(val items: List<RecyclerItems<*>> = emptyList(),
                          val mapRecommendVideo: MoveVideoMapItems = MoveVideoMapItems(),
                          val mapStyleVideo: MoveVideoMapItems = MoveVideoMapItems(),
                          val isLogin: Boolean)
