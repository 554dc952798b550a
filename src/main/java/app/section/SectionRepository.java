package app.section;

import java.io.IOException;
import java.util.Map;

import kotlin.coroutines.Continuation;

import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.models.module.SectionWrapperData;

public interface SectionRepository {

    /**
     * Blocking calls throw IOException; the Async ones take a Kotlin Continuation and return
     * Object, the suspend-function shape.
     */
    SectionWrapperData fetchSectionWrapper(boolean z, String str, Map map) throws IOException;

    Object fetchSectionAsync(Map map, Continuation continuation);

    SectionList fetchSectionList() throws IOException;

    Object fetchSectionPageAsync(Map map, Continuation continuation);
}
