/*
 * Attaches a new ScrollInterceptListener to this RecyclerView in one call.
 */
package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addSwipeInterceptListener() = addOnItemTouchListener(ScrollInterceptListener())
