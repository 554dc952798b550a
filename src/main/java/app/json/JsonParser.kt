/*
 * Recursive-descent reader. parse checks the opening brace, parseObjectBody and parseArrayBody
 * walk members through parseCommaSeparated, and parsePropertyValue routes each value either to the
 * current adapter or into a new child adapter that it recurses into. Errors throw LogException at
 * the first bad token.
 */
package app.json

import app.log.LogException
import java.io.Reader

/**
 * Reads one JSON object from [reader] and hands its properties to [root]: literal values through
 * setSimpleProperty, nested objects and arrays through the adapter createCompositeProperty gives.
 */
class JsonParser(reader: Reader, private val root: ValueAdapter) {
    private val tokenizer = JsonTokenizer(reader)

    fun parse() {
        expect(JsonToken.OpenObject)
        parseObjectBody(root)
        // Only one top-level object is allowed; any token after its closing brace fails.
        if (tokenizer.nextToken() != null) throw LogException("Too many tokens")
    }

    private fun parseObjectBody(adapter: ValueAdapter) {
        parseCommaSeparated(JsonToken.CloseObject) { token ->
            if (token !is JsonToken.Str) throw LogException("Unexpected token $token")
            expect(JsonToken.Colon)
            parsePropertyValue(adapter, token.value, nextToken())
        }
    }

    /** Every element of an array goes to the array's adapter under the array's property name. */
    private fun parseArrayBody(adapter: ValueAdapter, propertyName: String) {
        parseCommaSeparated(JsonToken.CloseArray) { token ->
            parsePropertyValue(adapter, propertyName, token)
        }
    }

    private fun parseCommaSeparated(stopToken: JsonToken, body: (JsonToken) -> Unit) {
        var expectComma = false
        while (true) {
            var token = nextToken()
            // The stop token is checked before the comma, so an empty body such as {} or []
            // returns at once. A trailing comma, as in [1,], passes the closing bracket to body,
            // which rejects it.
            if (token == stopToken) return
            if (expectComma) {
                if (token != JsonToken.Comma) throw LogException("Expected comma")
                token = nextToken()
            }
            body(token)
            expectComma = true
        }
    }

    private fun parsePropertyValue(adapter: ValueAdapter, propertyName: String, token: JsonToken) {
        when (token) {
            is JsonToken.Value -> adapter.setSimpleProperty(propertyName, token.value)
            JsonToken.OpenObject -> parseObjectBody(adapter.createCompositeProperty(propertyName, false))
            // The new adapter is created with isArray true and receives each element. For example,
            // "tags":["a","b"] calls setSimpleProperty("tags", …) on it twice.
            JsonToken.OpenArray -> parseArrayBody(adapter.createCompositeProperty(propertyName, true), propertyName)
            else -> throw LogException("Unexpected token $token")
        }
    }

    private fun expect(token: JsonToken) {
        if (tokenizer.nextToken() != token) throw LogException("$token expected")
    }

    /**
     * Running out of tokens in the middle of a value fails here, whereas expect reports the token
     * it wanted.
     */
    private fun nextToken(): JsonToken = tokenizer.nextToken() ?: throw LogException("Premature end of data")
}
