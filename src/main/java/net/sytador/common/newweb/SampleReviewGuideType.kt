/*
 * Gson type token for SampleReviewGuideEntity, used when parsing a JSON payload.
 */
package net.sytador.common.newweb

import com.google.gson.reflect.TypeToken
import net.sytador.common.data.models.sample.SampleReviewGuideEntity

class SampleReviewGuideType internal constructor() : TypeToken<SampleReviewGuideEntity>()
