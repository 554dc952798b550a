package loader;

import app.functions.Function3;

import android.content.Context;

import kotlin.coroutines.Continuation;

/**
 * The trailing Continuation and Object result follow the Kotlin suspend-function calling shape.
 */
public interface ContextActionHandler {
    Object handle(Object obj, Function3 function3, Context context, Continuation continuation);
}
