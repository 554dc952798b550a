/*
 * Declares one callback, onResult, which receives the items as a single String.
 */
package com.minevel.aiqua.sdk;

public interface ResultListener
{
    void onResult(String items);
}
