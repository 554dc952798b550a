/*
 * Subclasses Gson's TypeToken so the generic SectionList.SectionData type can be captured at
 * runtime for parsing; the constructor's model argument is not stored.
 */
package net.sytador.common.module.viewmodel;

import com.google.gson.reflect.TypeToken;

import net.sytador.common.data.models.module.SectionList;

// Anonymous Gson type token for SectionList.SectionData.
class SectionDataTypeToken extends TypeToken<SectionList.SectionData> {
    SectionDataTypeToken(ModuleViewModel model) {
        super();
    }
}
