package net.sytador.common

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The texts that the Compose views under a view show, read from their semantics, and a tap on one of them. */
object ComposeTexts {

    @JvmStatic
    fun texts(root: View): List<String> = nodes(root).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Taps the clickable node that holds [text] (or its nearest clickable parent); false when none shows it. */
    @JvmStatic
    fun tap(root: View, text: String): Boolean {
        var node: SemanticsNode? = nodes(root).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: return false
        while (node != null) {
            val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
            if (click != null) return click()
            node = node.parent
        }
        return false
    }

    private fun nodes(v: View): List<SemanticsNode> = when {
        !v.isShown -> emptyList()
        v is ViewRootForTest -> all(v.semanticsOwner.unmergedRootSemanticsNode)
        v is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
}
