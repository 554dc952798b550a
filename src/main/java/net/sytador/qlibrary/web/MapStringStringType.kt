/*
 * A Gson TypeToken subclass that captures Map<String, String>, so the generic type is still known
 * at runtime.
 */
package net.sytador.qlibrary.web

import com.google.gson.reflect.TypeToken

class MapStringStringType : TypeToken<Map<String, String>>()
