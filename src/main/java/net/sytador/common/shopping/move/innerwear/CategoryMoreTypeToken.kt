/*
 * Gson type token for MoveCategoryMoreViewObject, giving the target type for conversion.
 */
package net.sytador.common.shopping.move.innerwear

import com.google.gson.reflect.TypeToken
import net.sytador.common.move.domain.models.home.MoveCategoryMoreViewObject

class CategoryMoreTypeToken : TypeToken<MoveCategoryMoreViewObject>()
