/*
 * Declares an empty abstract type with no fields or methods.
 */
package net.sytador.common.data.remote.service;

public abstract class RemoteServiceBase {
}
