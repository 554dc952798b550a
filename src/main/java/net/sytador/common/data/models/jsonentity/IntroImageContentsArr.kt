/*
 * A named subclass lets Gson deserialize a JSON array of IntroImageContents2 without a generic
 * type token.
 */
package net.sytador.common.data.models.jsonentity

class IntroImageContentsArr: ArrayList<IntroImageContents2>() {
}
