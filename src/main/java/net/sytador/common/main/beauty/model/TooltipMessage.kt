package net.sytador.common.main.beauty.model

/**
 * Holds a single tooltip text, empty when none is given.
 */
class TooltipMessage(val message: String = "")
