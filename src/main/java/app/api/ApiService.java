package app.api;

import io.reactivex.b_2;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ApiService {
    /**
     * These take a Kotlin Continuation and return an untyped result.
     */
    Object fetchItems(Map options, Continuation cont);

    Object postItems(Map data, Continuation cont);

    b_2 updateItem(String id, String action, String status);

    b_2 deleteItem(String id);
}
