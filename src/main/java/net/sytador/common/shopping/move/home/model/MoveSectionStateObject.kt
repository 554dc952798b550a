package net.sytador.common.shopping.move.home.model

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 이동 메인 section 별 state object
 */
data class MoveSectionStateObject (
    val viewType: Int,
    val state: LinearLayoutManager.SavedState?)
