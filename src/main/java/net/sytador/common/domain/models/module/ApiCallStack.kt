/*
 * Immutable record of one API-backed item: its call, type strings, index, optional analytics, and
 * data-layer header and footer decorations.
 */
package net.sytador.common.domain.models.module

import net.sytador.common.data.models.module.DecoData
import net.sytador.common.domain.models.AnalyticsDTO

data class ApiCallStack(
    val api: ApiVO?,
    val itemType: String,
    val viewType: String,
    val itemViewType: String,
    val analyticsDTO: AnalyticsDTO?,
    val itemIndex: Int,
    val header: DecoData?,
    val footer: DecoData?,
)
