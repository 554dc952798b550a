/*
 * Declares parsing, serializing and Element conversion of objects, plus lookup, wrapping and
 * instance creation.
 */
package app.transfer;

import data.Element;

public interface Codec {
    Object parse(String data);
    String serialize(Object data);
    Object convert(Element data);
    Object lookup(String key);
    Object wrap(Object data);
    Object newInstance();
}
