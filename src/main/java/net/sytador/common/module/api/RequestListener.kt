/*
 * Callback contract that receives each newly loaded section data.
 */
package net.sytador.common.module.api

import net.sytador.common.data.models.module.SectionList

interface RequestListener {
    fun newData(data: SectionList.SectionData)
}
