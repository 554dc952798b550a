package app.api;

import io.reactivex.Completable;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ApiService {
    /**
     * These take a Kotlin Continuation and return an untyped result.
     */
    Object fetchItems(Map options, Continuation cont);

    Object postItems(Map data, Continuation cont);

    Completable updateItem(String id, String action, String status);

    Completable deleteItem(String id);
}
