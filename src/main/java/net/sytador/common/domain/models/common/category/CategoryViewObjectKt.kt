/*
 * String constants for the two filter types, exposed to Java through the class
 * CategoryViewObjectKt.
 */
@file:JvmName("CategoryViewObjectKt")

package net.sytador.common.domain.models.common.category

const val FILTER_TYPE_GROUP = "GROUP"

const val FILTER_TYPE_CATEGORY = "CATEGORY"
